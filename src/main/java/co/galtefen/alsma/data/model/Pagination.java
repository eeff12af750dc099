package co.galtefen.alsma.data.model;

/**
 * Paging state of a list response.
 */
public class Pagination {
    /**
     * The whole list in one page: nothing more to load.
     */
    public static final Pagination ONE_PAGE = new Pagination();
}

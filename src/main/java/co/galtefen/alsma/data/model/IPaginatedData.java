/*
 * One page of loaded items, with counts and the page numbers used for paging.
 */
package co.galtefen.alsma.data.model;

import java.util.List;

public interface IPaginatedData<T> {

    List<T> getItems();

    boolean hasMore();

    int loadedAmount();

    int totalCount();

    int nextPage();

    int page();
}

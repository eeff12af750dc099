package co.galtefen.alsma.presentation.adapter.base2.adapter.delete;

/**
 * A row that can show a delete control.
 */
public interface IDeleteViewHolder {

    void setDeleteMode(boolean deleteMode);

    void setDeleteListener(IDeleteViewClickListener listener);
}

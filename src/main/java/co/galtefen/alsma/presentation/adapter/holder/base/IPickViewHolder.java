package co.galtefen.alsma.presentation.adapter.holder.base;

import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

/**
 * A row that can show a pick control.
 */
public interface IPickViewHolder {

    void setIsPickMode(boolean isPickMode);

    void setPickableViewClickListener(IPickableClickListener pickableViewClickListener);
}

/*
 * Set on delete-capable rows through IDeleteViewHolder; receives the item whose delete control was
 * tapped.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.delete;

import co.galtefen.alsma.data.model.IIdentificable;

public interface IDeleteViewClickListener {

    void onDeleteClick(IIdentificable identificable);
}

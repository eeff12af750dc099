/*
 * Ties the generic view holder to items that are both pickable and clickable and to the pick
 * holder interface, giving picker adapters one holder type to configure.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.pick;

import android.view.View;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IPickViewHolder;

public abstract class BasePickableViewHolder<D extends IPickable & IClickable> extends BaseViewHolder<D> implements IPickViewHolder {

    public BasePickableViewHolder(View itemView) {
        super(itemView);
    }
}

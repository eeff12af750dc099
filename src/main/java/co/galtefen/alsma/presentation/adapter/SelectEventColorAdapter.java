/*
 * Lists event colors as tinted swatches and keeps a single selection. A tap clears isSelected on
 * every item, sets it on the tapped one and calls onData(null). onView then draws each swatch in
 * its color and shows the check mark only for the selected item. The onClick declared in this
 * class is the listener handed to each Holder.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.router.IRouter;

import java.util.List;

public class SelectEventColorAdapter<E extends MsiColorEntity, H extends SelectEventColorAdapter.Holder> extends AbsRAdapter<E, H> {

    protected View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The position comes from the view's tag_position tag; without that tag the cast
            // yields null, and unboxing it throws NullPointerException.
            final MsiColorEntity item = getItem((Integer) view.getTag(R.string.tag_position));
            for (MsiColorEntity i : getItems()) {
                i.isSelected = false;
            }
            // Clearing every item before setting one leaves at most one item selected, even if
            // several were selected before.
            item.isSelected = true;
            onData(null);
        }
    };

    public SelectEventColorAdapter(Context context, List<E> colors, IRouter<E> router) {
        super(context, colors, router);
    }

    @Override
    protected void onView(H h, E e, int pos) {
        // mutate gives this row its own drawable state, so tinting one swatch does not recolor
        // other swatches that share the same resource.
        final LayerDrawable colorPickerLayer = (LayerDrawable) h.mColorItemView.getDrawable().mutate();
        // The layer with id colorPickerShape must be a GradientDrawable, or the cast fails.
        final GradientDrawable drawable = (GradientDrawable) colorPickerLayer.findDrawableByLayerId(R.id.colorPickerShape);
        drawable.setColor(Color.parseColor(e.getColor()));
        h.mAcceptedIndicatorView.setVisibility(e.isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return (H) new Holder(inflate(R.layout.color_item_layout, parent), onClick);
    }

    static class Holder extends RecyclerView.ViewHolder {

        ImageView mColorItemView;
        ImageView mAcceptedIndicatorView;

        public Holder(View itemView, View.OnClickListener cl) {
            super(itemView);
            mColorItemView = (ImageView) itemView.findViewById(R.id.colorView);
            mAcceptedIndicatorView = (ImageView) itemView.findViewById(R.id.accepted);
            itemView.setOnClickListener(cl);
        }
    }
}

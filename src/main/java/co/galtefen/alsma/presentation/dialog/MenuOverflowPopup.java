/*
 * Shows a modal dropdown list of activities anchored to a view. It reports the chosen activity,
 * together with the mosaic item it belongs to, to a click listener. The anonymous adapter inflates
 * one binding per row and reuses it through the view tag. The click handler uses the row id, which
 * equals the position, to look the activity up again.
 */
package co.galtefen.alsma.presentation.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IMosaicableItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.databinding.ItemMosaicMenuOverflowItemBinding;

import java.util.List;

public class MenuOverflowPopup extends ListPopupWindow {

    /**
     * Builds and displays the popup in one call; the instance is not returned.
     */
    public static void show(View anchor, List<AlsmaActivity> items,
                            IMosaicableItem item, IActivityClickListener clickListener) {
        new MenuOverflowPopup(anchor, items, item, clickListener).show();
    }

    public MenuOverflowPopup(@NonNull View anchor, @NonNull List<AlsmaActivity> items,
                             IMosaicableItem item, @NonNull IActivityClickListener
                                     clickListener) {
        super(anchor.getContext());
        setModal(true);
        setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemMosaicMenuOverflowItemBinding binding;
                // A recycled row carries its binding in its tag, so a row is inflated only when no
                // view is offered for reuse.
                if(convertView == null) {
                    binding = ItemMosaicMenuOverflowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    binding.getRoot().setTag(binding);
                } else {
                    binding = (ItemMosaicMenuOverflowItemBinding) convertView.getTag();
                }
                binding.setItem(items.get(position));
                binding.executePendingBindings();
                return binding.getRoot();
            }

        });
        // The width comes from a dimension resource rather than from the anchor's width.
        int width = anchor.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_type_width);
        setContentWidth(width);
        setAnchorView(anchor);
        setOnItemClickListener((parent, view, position, id) -> {
            // getItemId returns the position, so id indexes items directly. The popup closes after
            // the listener has run.
            clickListener.onActionClick(item, items.get((int) id));
            dismiss();
        });
    }


}

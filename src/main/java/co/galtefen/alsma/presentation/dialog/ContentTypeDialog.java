/*
 * Modal dropdown that lists content types, with one data-bound row per type. The row that is the
 * same instance as current is marked checked. getItem returns null and getItemId returns the
 * position, so a caller handling selection can work only with row positions. The content width is
 * fixed from a dimension resource.
 */
package co.galtefen.alsma.presentation.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.databinding.ItemDropdownMenuBinding;

import java.util.List;

public class ContentTypeDialog extends ListPopupWindow {
    public ContentTypeDialog(@NonNull final Context context, final List<ContentTypeDelegate.ContentType> types, final ContentTypeDelegate.ContentType current) {
        super(context);
        // Modal mode makes the popup take input focus while it is shown.
        setModal(true);

        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @SuppressLint("ViewHolder")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemDropdownMenuBinding binding;

                // On a fresh row the binding is stored in the row's tag, so a recycled convertView
                // reuses it.
                if (convertView == null) {
                    binding = ItemDropdownMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    binding.getRoot().setTag(binding);
                } else {
                    binding = (ItemDropdownMenuBinding) convertView.getTag();
                }

                binding.setItem(types.get(position));
                // This is a reference comparison, so current must be the very instance held in
                // types; an equal copy stays unchecked.
                binding.setChecked(binding.getItem() == current);

                binding.executePendingBindings();
                return binding.getRoot();
            }
        };

        setAdapter(adapter);

        // Uses a fixed width from dialog_content_type_width rather than measuring the rows.
        int width = context.getResources().getDimensionPixelSize(R.dimen.dialog_content_type_width);
        setContentWidth(width);
    }
}

/*
 * Shows search autocomplete suggestions in a popup, where each row pairs the typed search key with
 * one value from a filter group and reports taps to a listener. The popup builds a data-bound
 * layout holding a RecyclerView, sets how the window treats touches and the soft keyboard, and
 * forwards new suggestion data to ItemsAdapter. ItemsAdapter flattens the list of filter groups
 * into one run of positions by summing each group's count, then maps every position back to its
 * group and value. TitleViewHolder renders a row as the search text, a colored phrase and filter
 * name, then the value title, and hands its bound pair to the listener on click. Hiding the
 * content root is separate from showing or dismissing the popup window.
 */
package co.galtefen.alsma.presentation.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.DialogAutocompleteFiltersBinding;

import com.annimon.stream.Stream;

import java.util.List;

public class SearchAutocompleteDialog extends PopupWindow {
    /**
     * Its root is the popup content and is also the view whose visibility hide() and isHidden()
     * use.
     */
    private DialogAutocompleteFiltersBinding mBinding;
    private ItemsAdapter mItemsAdapter;

    /**
     * The context is cast to Activity inside both touch handlers, so it must be an Activity or
     * those casts throw ClassCastException on the first touch.
     */
    public SearchAutocompleteDialog(@NonNull Context context, OnAutocompleteItemClickListener clickListener) {
        super(context);

        mBinding = DialogAutocompleteFiltersBinding.inflate(LayoutInflater.from(context), null);
        mItemsAdapter = new ItemsAdapter(Preconditions.checkNotNull(clickListener, "OnAutocompleteItemClickListener must not be null"));
        mBinding.setLayoutManager(new LinearLayoutManager(context));
        mBinding.setAdapter(mItemsAdapter);
        mBinding.setDecoration(new DividerItemDecoration(context));

        // With no background drawable, the inflated layout supplies all of the popup's visuals.
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        // The popup keeps working alongside the soft keyboard, and the window is asked to resize
        // when the keyboard appears.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        // When AndroidVersionHelper.hasNougat() is true the popup wraps its content height;
        // otherwise it fills the parent height.
        setHeight(AndroidVersionHelper.hasNougat() ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT);
        setContentView(mBinding.getRoot());

        // A touch down on the container area dismisses the popup and hides the keyboard; returning
        // false lets the event go on to normal handling.
        mBinding.container.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.performClick();
                dismiss();
                DeviceUtils.hideSoftKeyboard((Activity) context);
            }
            return false;
        });

        // Touching the list only hides the keyboard and leaves the popup open; returning false
        // lets the RecyclerView still scroll and deliver row clicks.
        mBinding.list.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.performClick();
                DeviceUtils.hideSoftKeyboard((Activity) context);
            }
            return false;
        });
    }

    /**
     * Reflects only the state set by hide(), not whether the popup window is showing.
     */
    public boolean isHidden() {
        return mBinding.getRoot().getVisibility() == View.GONE;
    }

    /**
     * Key and items are replaced together so every row is highlighted against the key that
     * produced it.
     */
    public void setFiltersAutocomplete(String searchKey, List<FilterAutocompleteItem> value) {
        mItemsAdapter.setItems(searchKey, value);
    }

    /**
     * Passing true sets the content to GONE and false to VISIBLE; the window itself stays showing
     * either way.
     */
    public void hide(boolean value) {
        mBinding.getRoot().setVisibility(value ? View.GONE : View.VISIBLE);
    }

    public interface OnAutocompleteItemClickListener {
        void onAutocompleteItemClick(FilterAutocompleteItem filterItem, IIdentificable item);
    }

    static class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Null until setItems is first called; getItemCount treats null as an empty list.
         */
        private List<FilterAutocompleteItem> items;
        private String mSearchKey;
        private OnAutocompleteItemClickListener mClickListener;

        public ItemsAdapter(OnAutocompleteItemClickListener clickListener) {
            mClickListener = clickListener;
        }

        public void setItems(String searchKey, List<FilterAutocompleteItem> items) {
            mSearchKey = searchKey;
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only one row type exists, so viewType is not consulted.
            return TitleViewHolder.newInstance(parent, mClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Pair<FilterAutocompleteItem, StructuredListItem> pair = getItem(position);
            ((TitleViewHolder) holder).bind(mSearchKey, pair);
        }

        // Maps a flat adapter position to its filter and the value inside that filter
        private Pair<FilterAutocompleteItem, StructuredListItem> getItem(int position) {
            // currentPosition is the first flat index of the current group, and a position belongs
            // to the group when its offset is at most count minus one. Example with counts 2, 0, 3
            // and position 3: group 0 has offset 3 above 1, so currentPosition becomes 2; group 1
            // has offset 1 above -1; group 2 has offset 1 within 2, giving value index 1 there.
            // The lookup relies on count() not exceeding the number of values.
            int currentPosition = 0;
            for (int i = 0; i < items.size(); i++) {
                FilterAutocompleteItem item = items.get(i);
                if ((position - currentPosition) <= item.count() - 1) {
                    return new Pair<>(item, item.getValues().get(position - currentPosition));
                }
                currentPosition += item.count();
            }
            // Reached when position is not below the sum of all counts.
            throw new IllegalArgumentException("Can't find item with position " + position);
        }

        @Override
        public int getItemCount() {
            // Adds up the counts of groups with a positive count; counts 2, 0, 3 give 5, and a
            // null list or no positive groups gives 0.
            return items != null ? Stream.of(items)
                    .filter(value -> value.count() > 0)
                    .map(FilterAutocompleteItem::count)
                    .reduce((integer, integer2) -> integer + integer2)
                    .orElse(0) : 0;
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Loaded once per holder, together with the color span, and reused on every bind.
         */
        private String mAddition;
        private ForegroundColorSpan mColorSpan;
        private TextView mNameView;
        private Pair<FilterAutocompleteItem, StructuredListItem> mItem;

        public static TitleViewHolder newInstance(ViewGroup parent, OnAutocompleteItemClickListener clickListener) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(getViewType(), parent, false), clickListener);
        }

        public TitleViewHolder(View itemView, OnAutocompleteItemClickListener clickListener) {
            super(itemView);
            // The item layout must contain a TextView with android.R.id.text1.
            mNameView = (TextView) itemView.findViewById(android.R.id.text1);
            // Reads the pair stored by the latest bind, so a recycled holder reports the row it
            // currently shows.
            itemView.setOnClickListener(v -> {
                clickListener.onAutocompleteItemClick(mItem.first, mItem.second);
            });

            mAddition = App.getString(itemView.getContext(), SR.was_found_in_text).toString();
            mColorSpan = new ForegroundColorSpan(ResourcesUtils.getColorCompat(itemView.getContext(), R.color.item_autocomplete_filter_name));
        }

        public void bind(String search, Pair<FilterAutocompleteItem, StructuredListItem> item) {
            mItem = item;
            // Text becomes search, space, addition, space, filter name, space, title. Example:
            // search "tea" gives start 4; an 8-char addition and name "Tags" give length 13, so
            // the span covers indices 4 to 17: the addition, space and name, but not the space
            // before the title. A null name counts as zero length and is appended as empty.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(search).append(" ");
            final int start = stringBuilder.length();
            final String filterName = item.first.getName();
            final int length = (filterName == null ? 0 : filterName.length()) + mAddition.length() + 1; // 1 for space
            stringBuilder.append(mAddition).append(" ").append(filterName == null ? "" : filterName).append(" ").append(item.second.getTitle());
            // EXCLUSIVE_INCLUSIVE would stretch the span over text inserted at its end.
            stringBuilder.setSpan(mColorSpan, start, start + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mNameView.setText(stringBuilder);
        }

        /**
         * The layout id doubles as the view type value.
         */
        public static int getViewType() {
            return R.layout.item_autocomplete_title;
        }
    }
}

/*
 * Shows a full-width popup that lists data languages in a RecyclerView, marks the current one and
 * reports the tapped one to the caller. A row click goes from the holder's binding to the
 * adapter's listener, which is onItemSelected. That method moves the check mark through the
 * adapter's current entry, then after a short delay closes the popup and calls the caller's
 * OnLocaleSelectListener. The same interface links rows to the popup and the popup to the caller.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.DialogSelectDataLanguageBinding;
import co.galtefen.databinding.ItemDataLanguageBinding;

import java.util.List;
import java.util.Locale;

public class DataLanguageSelectDialog extends PopupWindow {

    /**
     * Receives the entity the user picked, and is called only after the popup has been dismissed.
     */
    public interface OnLocaleSelectListener {

        void onLocaleSelect(LangsEntity entity);

    }

    private final ItemsAdapter mItemsAdapter;
    private final OnLocaleSelectListener mSelectListener;

    private DialogSelectDataLanguageBinding mBinding;

    public DataLanguageSelectDialog(Context context, LangsEntity current, List<LangsEntity> langs, OnLocaleSelectListener selectListener) {
        super(context);
        mBinding = DialogSelectDataLanguageBinding.inflate(LayoutInflater.from(context), null);
        mSelectListener = selectListener;
        // Rows do not call the caller's listener directly: they go through onItemSelected, so the
        // check mark updates and the popup closes first.
        mItemsAdapter = new ItemsAdapter(current, langs, e -> onItemSelected(e));
        mBinding.setAdapter(mItemsAdapter);
        mBinding.setLayoutManager(new LinearLayoutManager(context));
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mBinding.getRoot());
        // Applies the adapter and layout manager to the bound views now instead of on the next
        // frame.
        mBinding.executePendingBindings();
    }

    /**
     * setCurrent rebinds every row, so the new check mark is drawn. The 100 ms delay leaves it on
     * screen before dismiss, and the caller is notified only after the window is gone.
     */
    final void onItemSelected(LangsEntity e) {
        mItemsAdapter.setCurrent(e);
        mBinding.getRoot().postDelayed(() -> {
            dismiss();
            mSelectListener.onLocaleSelect(e);
        }, 100);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        public static ItemViewHolder newInstance(ViewGroup parent,
                                                 OnLocaleSelectListener selectListener) {
            return new ItemViewHolder(ItemDataLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), selectListener);
        }

        private final ItemDataLanguageBinding mBinding;
        private LangsEntity mItem;

        private int mLocalNameColor;
        private int mNameColor;

        public ItemViewHolder(ItemDataLanguageBinding binding, OnLocaleSelectListener selectListener) {
            super(binding.getRoot());
            mBinding = binding;
            // The lambda reads mItem at click time, not at creation, so a recycled holder reports
            // whichever entity was bound last.
            mBinding.setClickListener(v -> selectListener.onLocaleSelect(mItem));
            Context context = binding.getRoot().getContext();
            mLocalNameColor = ResourcesUtils.getColorCompat(context, R.color.data_language_lang_name_local_text_color);
            mNameColor = ResourcesUtils.getColorCompat(context, R.color.data_language_lang_name_text_color);
        }

        public void bind(LangsEntity item, LangsEntity current) {
            mItem = item;
            Locale itemLocale = item.getLocale();
            // The first part is the locale's name in the device's default language, so a French
            // locale on a German device gives "Französisch".
            String name = itemLocale == null ? "<none>" : itemLocale.getDisplayName();
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            builder.setSpan(new ForegroundColorSpan(mLocalNameColor), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (itemLocale != null) {
                int start = builder.length();
                builder.append(" ( ");
                builder.append(itemLocale.getDisplayName(Locale.US));
                builder.append(" )");
                builder.setSpan(new ForegroundColorSpan(mNameColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mBinding.setName(builder);
            // This is an identity comparison, so current must be the same instance held in the
            // list; an equal but distinct entity is not checked.
            mBinding.setChecked(item == current);
            mBinding.executePendingBindings();
        }
    }

    private static class ItemsAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private final List<LangsEntity> mLangsEntities;
        private final OnLocaleSelectListener mSelectListener;
        private LangsEntity mCurrent;

        public ItemsAdapter(LangsEntity current, List<LangsEntity> langsEntities, OnLocaleSelectListener selectListener) {
            super();
            mCurrent = current;
            mLangsEntities = langsEntities;
            mSelectListener = selectListener;
        }

        public void setCurrent(LangsEntity current) {
            mCurrent = current;
            notifyDataSetChanged();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ItemViewHolder.newInstance(parent, mSelectListener);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bind(mLangsEntities.get(position), mCurrent);
        }

        @Override
        public int getItemCount() {
            // A null list yields an empty popup rather than an exception.
            return mLangsEntities == null ? 0 : mLangsEntities.size();
        }
    }

}

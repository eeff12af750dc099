/*
 * Shows the current language as a short upper-case code in the toolbar and forwards taps to a
 * click listener. The value and the listener are stored in fields and pushed to the binding right
 * away once it exists; getView inflates on first use and applies both through the same
 * invalidateValue path. Later setCurrentValue calls redraw the text in place.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.databinding.LayoutToolbarLanguageViewBinding;

import java.util.Locale;

public class LanguageToolbarView extends ToolbarView {
    private LayoutToolbarLanguageViewBinding mBinding;
    private View.OnClickListener mOnClickListener;
    private LangsEntity mCurrentValue;

    @Override
    public void copyParameters(ToolbarView toolbarView) {
        // no support
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mOnClickListener = clickListener;
        if (mBinding != null) mBinding.setClickListener(mOnClickListener);
    }

    /**
     * Before inflation this only stores the value; getView shows it later.
     */
    public void setCurrentValue(LangsEntity value) {
        mCurrentValue = value;
        if (mBinding != null) invalidateValue();
    }

    @Override
    public View getView(ViewGroup container) {
        if (mBinding == null) {
            mBinding = LayoutToolbarLanguageViewBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            invalidateValue();
            mBinding.setClickListener(mOnClickListener);
            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }

    private void invalidateValue() {
        // A missing entity and an entity without a locale are treated alike and both show the
        // fixed "//" text.
        Locale locale = mCurrentValue == null ? null : mCurrentValue.getLocale();
        mBinding.setText(
                locale == null
                        ? "//"
                        : LocaleUtils.getLocaleId(locale).toUpperCase(locale)
        );

    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_toolbar_language_view;
    }
}

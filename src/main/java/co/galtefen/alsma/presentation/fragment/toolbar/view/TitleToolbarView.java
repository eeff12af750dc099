/*
 * Shows a toolbar title with an optional subtitle and a click listener, using a data-binding
 * layout inflated on first use. Title and subtitle setters update the binding right away once it
 * exists, while the listener is only read when getView first inflates. getView returns the same
 * cached root on every later call.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.databinding.LayoutTitleToolbarViewBinding;

public class TitleToolbarView extends ToolbarView {

    private LayoutTitleToolbarViewBinding mBinding;
    private CharSequence title;
    private CharSequence subTitle;
    /**
     * Only read at the first getView; setting it afterwards does not reach the existing view.
     */
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void copyParameters(ToolbarView toolbarView) {
        // Copies title and subtitle only; the click listener stays as it is.
        if (toolbarView instanceof TitleToolbarView) {
            setTitle(((TitleToolbarView) toolbarView).title);
            setSubTitle(((TitleToolbarView) toolbarView).subTitle);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (mBinding != null)
            mBinding.setTitle(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
        if (mBinding != null)
            mBinding.setSubTitle(subTitle);
    }

    @Override
    public View getView(ViewGroup container) {
        if (mBinding == null) {
            mBinding = LayoutTitleToolbarViewBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            mBinding.setTitle(title);
            mBinding.setSubTitle(subTitle);
            mBinding.setClickListener(mOnClickListener);
        }
        return mBinding.getRoot();
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_title_toolbar_view;
    }
}

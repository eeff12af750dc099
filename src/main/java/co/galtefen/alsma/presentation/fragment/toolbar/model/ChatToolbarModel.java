/*
 * Describes a chat toolbar with a title in the centre and an add button on the right; the left and
 * language-selector slots stay empty. Both views are built on first request and cached. setTitle
 * keeps the text and forwards it to the title view if that view exists. The callback must be set
 * before getRightView is first called, because the click listener is attached only when the button
 * is built.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class ChatToolbarModel implements IToolbarModel
{
    private CharSequence mTitle;
    private ImageToolbarView mImageToolbarView;
    private TitleToolbarView mTitleToolbarView;
    private ChatToolbarModelCallback mCallback;

    public void setCallback(ChatToolbarModelCallback callback) {
        mCallback = callback;
    }

    @Override
    public ToolbarView getLeftView() {
        return null;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleToolbarView != null) {
            mTitleToolbarView.setTitle(title);
        }
    }

    @Override
    public ToolbarView getRightView() {
        // Built once, so a callback set after the first call never gets a listener. The lambda
        // reads mCallback at click time, so swapping in another non-null callback later still
        // takes effect.
        if (mImageToolbarView == null) {
            mImageToolbarView = new ImageToolbarView();
            mImageToolbarView.setImage(R.drawable.ic_add_16_0);
            mImageToolbarView.setOverlayColorResource(R.color.toolbar_content_color);

            if (mCallback != null) {
                mImageToolbarView.setOnClickListener(view -> mCallback.onAddClick());
            }

        }
        return mImageToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        // Applies the title stored so far; later changes arrive through setTitle.
        if (mTitleToolbarView == null) {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(mTitle);
        }
        return mTitleToolbarView;
    }

    @Override
    public ToolbarView getLangsSelectorView() {
        return null;
    }

    public interface ChatToolbarModelCallback
    {
        void onAddClick();
    }
}

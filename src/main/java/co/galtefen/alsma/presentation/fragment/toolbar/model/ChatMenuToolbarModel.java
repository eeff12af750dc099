/*
 * Describes a chat-menu toolbar with no left slot and no language selector, a right slot filled
 * from outside, and a title in the centre. The centre title view is built on the first
 * getCenterView call and reused afterwards. setTitle keeps the text and also pushes it into that
 * view once it exists, so the title may be set before or after the view is built.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class ChatMenuToolbarModel implements IToolbarModel
{
    private CharSequence mTitle;
    private ToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;
    private ChatToolbarModelCallback mCallback;

    public void setCallback(ChatToolbarModelCallback callback) {
        mCallback = callback;
    }

    @Override
    public ToolbarView getLeftView() {
        return null;
    }

    /**
     * Stores the title for a view not yet built, and updates the live view when getCenterView has
     * already created it.
     */
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleToolbarView != null) {
            mTitleToolbarView.setTitle(title);
        }
    }

    public void setRightToolbarView(ToolbarView rightToolbarView) {
        mRightToolbarView = rightToolbarView;
    }

    @Override
    public ToolbarView getRightView() {

        // Returns whatever setRightToolbarView last stored, or null if it was never called.
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        // Built only once, so every later call returns the same instance and title changes reach
        // it through setTitle.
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

/*
 * Describes a save toolbar with a Cancel text on the left, a title and subtitle in the centre, and
 * an optional Save text on the right; there is no language selector. Each view is built on first
 * request and cached. setHasSave(false) drops the Save view, and the text setters push changes
 * into a live title view. The callback must be set before the views are built, since listeners are
 * attached only at creation.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resouces.SR;

public class SaveToolbarModel implements IToolbarModel
{
    private String title;

    private String subTitle;

    private boolean hasSave = false;

    private SaveToolbarModelCallback mCallback;

    private TextToolbarView mLeftToolbarView;
    private TextToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;

    /**
     * Only false clears the cached view. Setting true keeps any existing Save view, and the next
     * getRightView builds one if none exists.
     */
    public void setHasSave(boolean hasSave)
    {
        this.hasSave = hasSave;
        if (!hasSave)
            mRightToolbarView = null;
    }

    public void setCallback(SaveToolbarModelCallback callback)
    {
        mCallback = callback;
    }

    public void setTitle(String title)
    {
        this.title = title;
        if (mTitleToolbarView != null)
            mTitleToolbarView.setTitle(title);
    }

    public void setSubTitle(String subTitle)
    {
        this.subTitle = subTitle;
        if (mTitleToolbarView != null)
            mTitleToolbarView.setSubTitle(subTitle);
    }

    @Override
    public ToolbarView getLeftView()
    {

        // Built once, so a callback set afterwards leaves Cancel without a listener.
        if (mLeftToolbarView == null)
        {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.cancel_text);
            if (mCallback != null)
                mLeftToolbarView.setOnClickListener(view -> mCallback.onCancelClick());
        }
        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {

        // Returns null while hasSave is false. Otherwise it builds the Save text once and wires it
        // to onSaveClick.
        if (mRightToolbarView == null && hasSave)
        {
            mRightToolbarView = new TextToolbarView();
            mRightToolbarView.setText(SR.save_text);
            if (mCallback != null)
                mRightToolbarView.setOnClickListener(view -> mCallback.onSaveClick());
        }
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView()
    {
        // Title and subtitle are copied once here; later changes are forwarded by their setters.
        if (mTitleToolbarView == null)
        {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(title);
            mTitleToolbarView.setSubTitle(subTitle);
        }
        return mTitleToolbarView;
    }

    @Override
    public ToolbarView getLangsSelectorView() {
        return null;
    }


    public interface SaveToolbarModelCallback
    {
        void onCancelClick();
        void onSaveClick();
    }
}

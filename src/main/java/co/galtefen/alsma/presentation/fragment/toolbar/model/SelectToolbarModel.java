/*
 * Holds the state of a toolbar with cancel and select buttons and builds its views lazily on first
 * request: a "cancel" text on the left, a "select" text aligned to the end on the right, and a
 * title/subtitle view in the center. The title, subtitle and enabled setters store their value and
 * also push it to a view that is already built, so they work whether called before or after the
 * getters. No language selector is offered.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.Gravity;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resouces.SR;

public class SelectToolbarModel implements IToolbarModel
{
    private String mTitle;
    private CharSequence mSubtitle;
    /**
     * Starts true, so the select button is enabled unless setSelectEnabled(false) is called;
     * getRightView copies this flag into the view it builds.
     */
    private boolean selectEnabled = true;

    private SelectToolbarModelCallback mCallback;

    private TextToolbarView mLeftToolbarView;
    private TextToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;

    public void setSubtitle(CharSequence subtitle)
    {
        mSubtitle = subtitle;
        if (mTitleToolbarView != null) mTitleToolbarView.setSubTitle(mSubtitle);
    }

    public void setTitle(String title)
    {
        mTitle = title;
        if (mTitleToolbarView != null) mTitleToolbarView.setTitle(mTitle);
    }

    public void setSelectEnabled(boolean selectEnabled)
    {
        this.selectEnabled = selectEnabled;
        if (mRightToolbarView != null) mRightToolbarView.setEnabled(selectEnabled);
    }

    /**
     * Only stores the callback; views already built keep whatever listener they got when created.
     */
    public void setCallback(SelectToolbarModelCallback callback)
    {
        mCallback = callback;
    }

    @Override
    public ToolbarView getLeftView()
    {
        if (mLeftToolbarView == null)
        {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.cancel_text);
            // A listener is attached only if a callback is set when this view is first built, so
            // setCallback called after this getter adds none; the lambda reads mCallback at click
            // time, so a later replacement callback is still used.
            if (mCallback != null)
                mLeftToolbarView.setOnClickListener(view -> mCallback.onCancelClick());
        }
        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView()
    {
        if (mRightToolbarView == null)
        {
            mRightToolbarView = new TextToolbarView();
            mRightToolbarView.setText(SR.select_text);
            // Aligns the text to the end of its slot, mirroring the left cancel text.
            mRightToolbarView.setGravity(Gravity.END);
            mRightToolbarView.setEnabled(selectEnabled);
            if (mCallback != null)
                mRightToolbarView.setOnClickListener(view -> mCallback.onSelectClick());
        }
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView()
    {
        if(mTitleToolbarView == null)
        {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(mTitle);
            mTitleToolbarView.setSubTitle(mSubtitle);
        }
        return mTitleToolbarView;
    }

    @Override
    public ToolbarView getLangsSelectorView() { return null; }

    public interface SelectToolbarModelCallback
    {
        void onCancelClick();
        void onSelectClick();
    }
}

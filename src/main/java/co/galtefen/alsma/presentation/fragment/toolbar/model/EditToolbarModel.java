/*
 * Describes an editing toolbar with a Cancel text on the left, a title and subtitle in the centre,
 * an optional Edit action or placeholder on the right, and an optional language selector. Each
 * view is built lazily on first request and cached. setHasEdit and setHasLangsSelector drop the
 * cached view so the next getter rebuilds it for the new setting. The text setters and
 * setCurrentLangsEntity store their value and also push it into a live view. The callback must be
 * set before the views are built, since listeners are attached only at creation.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.Gravity;
import android.view.View;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ProbablyPlaceholderView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resouces.SR;

public class EditToolbarModel implements IToolbarModel
{
    /**
     * Marker for int parameters meant to hold one of HAS, PROBABLY or NO.
     */
    public @interface HasEdit {}

    public final static int HAS = 0;
    public final static int PROBABLY = 1;
    public final static int NO = 2;

    private String title;

    private String subTitle;

    private LangsEntity mCurrentLangsEntity;

    /**
     * Starts as NO, so the right slot is null until setHasEdit picks another mode.
     */
    private int hasEdit = NO;
    private boolean hasLangsSelector = false;

    private EditToolbarModelCallback mCallback;

    private TextToolbarView mLeftToolbarView;
    private ToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;
    private LanguageToolbarView mLanguageToolbarView;

    /**
     * Clears the cached right view only when the mode changes. For example, after PROBABLY yields
     * a placeholder, switching to HAS makes the next getRightView build the Edit text; setting
     * PROBABLY again keeps the existing placeholder.
     */
    public void setHasEdit(@HasEdit int hasEdit)
    {
        if (this.hasEdit != hasEdit)
            mRightToolbarView = null;
        this.hasEdit = hasEdit;
    }

    /**
     * Turning the selector off drops its view so the getter returns null. Turning it back on
     * rebuilds it with the stored current entity.
     */
    public void setHasLangsSelector(boolean hasLangsSelector)
    {
        this.hasLangsSelector = hasLangsSelector;
        if (!hasLangsSelector)
            mLanguageToolbarView = null;
    }

    /**
     * Kept so a selector built later starts with this entity.
     */
    public void setCurrentLangsEntity(LangsEntity currentLangsEntity)
    {
        this.mCurrentLangsEntity = currentLangsEntity;
        if (mLanguageToolbarView != null)
            mLanguageToolbarView.setCurrentValue(currentLangsEntity);
    }

    public void setCallback(EditToolbarModelCallback callback)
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
    public ToolbarView getLeftView() {

        // Built once, so a callback set after the first call leaves Cancel without a listener.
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

        // In NO mode this returns null, because the field starts null and setHasEdit clears it
        // whenever the mode moves to NO. In PROBABLY mode it returns a placeholder with no click
        // handling. In HAS mode it returns an end-aligned Edit text wired to onEditClick.
        if (mRightToolbarView == null && hasEdit != NO)
        {
            if (hasEdit == PROBABLY)
                mRightToolbarView = new ProbablyPlaceholderView();
            else {
                TextToolbarView textToolbarView = new TextToolbarView();
                textToolbarView.setText(SR.edit_text);
                textToolbarView.setGravity(Gravity.END);
                if (mCallback != null)
                    textToolbarView.setOnClickListener(view -> mCallback.onEditClick());
                textToolbarView.setVisibility(hasEdit == PROBABLY ? View.GONE : View.VISIBLE);
                mRightToolbarView = textToolbarView;
            }
        }
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {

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
        // Returns null while the selector is off. The clicked view is passed to the callback.
        if (mLanguageToolbarView == null && hasLangsSelector)
        {
            mLanguageToolbarView = new LanguageToolbarView();
            mLanguageToolbarView.setCurrentValue(mCurrentLangsEntity);
            if (mCallback != null)
                mLanguageToolbarView.setClickListener(view -> mCallback.onLangsSelectorClick(view));
        }
        return mLanguageToolbarView;
    }


    public interface EditToolbarModelCallback
    {
        void onCancelClick();
        void onEditClick();
        void onLangsSelectorClick(View v);
    }
}

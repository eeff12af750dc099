/*
 * Holds the state of a stacked-screen toolbar and builds its views lazily: a back text with an
 * arrow on the left, an optional edit image on the right, a title/subtitle center, and an optional
 * language selector. The hasEdit and hasLangsSelector flags gate whether the right and language
 * views exist. Setting a flag to false drops its cached view so the getter returns null. Value
 * setters also update a view that already exists, and the callback is wired into each view when it
 * is built.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resouces.SR;

public class StackToolbarModel implements IToolbarModel
{

    /**
     * Both flags start false, so getRightView and getLangsSelectorView return null until they are
     * enabled.
     */
    private boolean hasEdit = false;
    private String title;
    private String subTitle;
    private boolean hasLangsSelector;
    private StackToolbarModelCallBack mCallBack;

    private ToolbarView mRightToolbarView;
    private TextToolbarView mLeftToolbarView;
    private TitleToolbarView mTitleToolbarView;
    private LanguageToolbarView mLanguageToolbarView;

    /**
     * Kept so a language set before the selector exists is applied when getLangsSelectorView
     * builds it.
     */
    private LangsEntity mCurrentLangsEntity;

    public boolean hasEdit()
    {
        return hasEdit;
    }

    public void setCallBack(StackToolbarModelCallBack callBack)
    {
        mCallBack = callBack;
        // Only the left view is rewired here; edit and language views built earlier without a
        // callback keep no listener.
        if (mLeftToolbarView != null)
            mLeftToolbarView.setOnClickListener(view -> mCallBack.onBackClick());
    }

    public void setHasEdit(boolean hasEdit)
    {
        this.hasEdit = hasEdit;
        // Dropping the cached view makes getRightView return null; setting true again makes the
        // next call build a fresh instance rather than restoring the old one.
        if (!hasEdit)
            mRightToolbarView = null;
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

    public void setHasLangsSelector(boolean hasLangsSelector)
    {
        this.hasLangsSelector = hasLangsSelector;
        // Same pattern as setHasEdit: the selector view is discarded and only rebuilt after the
        // flag is true again.
        if (!hasLangsSelector)
            mLanguageToolbarView = null;
    }

    public void setCurrentLangsEntity(LangsEntity currentLangsEntity)
    {
        mCurrentLangsEntity = currentLangsEntity;
        if (mLanguageToolbarView != null)
            mLanguageToolbarView.setCurrentValue(currentLangsEntity);
    }

    @Override
    public ToolbarView getLeftView()
    {
        if (mLeftToolbarView == null)
        {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.back_text);
            // The back arrow drawable is shown together with the back text.
            mLeftToolbarView.setDrawable(R.drawable.ic_back_arrow);
            if (mCallBack != null)
                mLeftToolbarView.setOnClickListener(view -> mCallBack.onBackClick());
        }
        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView()
    {
        // Example: setHasEdit(true) then getRightView builds the edit image; setHasEdit(false)
        // makes it return null; setHasEdit(true) again yields a new ImageToolbarView on the next
        // call.
        if (hasEdit && mRightToolbarView == null)
        {
            ImageToolbarView mainMenuItem = new ImageToolbarView();
            mainMenuItem.setImage(R.drawable.ic_edit);
            // The edit image is drawn with its background cleared.
            mainMenuItem.setClearBackground(true);
            if (mCallBack != null)
                mainMenuItem.setOnClickListener(view -> mCallBack.onEditClick());
            mRightToolbarView = mainMenuItem;
        }
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView()
    {
        if(mTitleToolbarView == null)
        {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(title);
            mTitleToolbarView.setSubTitle(subTitle);
        }
        return mTitleToolbarView;
    }

    @Override
    public ToolbarView getLangsSelectorView()
    {
        // Builds only while the selector is enabled; the click listener passes the clicked view to
        // the callback.
        if (mLanguageToolbarView == null && hasLangsSelector)
        {
            mLanguageToolbarView = new LanguageToolbarView();
            mLanguageToolbarView.setCurrentValue(mCurrentLangsEntity);
            if (mCallBack != null)
            {
                mLanguageToolbarView.setClickListener(view -> mCallBack.onLangsSelectorClick(view));
            }
        }
        return mLanguageToolbarView;
    }

    public interface StackToolbarModelCallBack
    {
        void onBackClick();
        void onEditClick();
        void onLangsSelectorClick(View view);
    }
}

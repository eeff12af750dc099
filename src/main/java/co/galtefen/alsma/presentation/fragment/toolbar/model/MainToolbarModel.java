/*
 * Describes the main toolbar with an app logo on the left, a menu button on the right and a
 * placeholder in the centre; there is no language selector. Only the logo is cached. The right and
 * centre getters build a new view on every call. The callback should be set before getLeftView is
 * first called, because the logo's listener is attached only once.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.Gravity;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ProbablyPlaceholderView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class MainToolbarModel implements IToolbarModel
{
    private ImageToolbarView mLeft;

    private MainToolbarModelCallBack mCallBack;

    public void setCallBack(MainToolbarModelCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public ToolbarView getLeftView() {

        // Built once and tinted with an overlay colour. Clicks are routed to onAppNameClick.
        if (mLeft == null) {
            mLeft = new ImageToolbarView();
            mLeft.setImage(R.drawable.logo_app_action_bar_main);
            mLeft.setGravity(Gravity.START);
            mLeft.setOverlayColorResource(R.color.app_logo_overlay_color);

            if (mCallBack != null)
                mLeft.setOnClickListener(view -> mCallBack.onAppNameClick());
        }
        return mLeft;
    }

    @Override
    public ToolbarView getLangsSelectorView() {
        return null;
    }

    @Override
    public ToolbarView getRightView() {
        // A fresh button on each call, so two calls return distinct views. Each one takes a
        // listener only if a callback is set at that moment.
        ImageToolbarView mainMenuItem = new ImageToolbarView();
        mainMenuItem.setImage(R.drawable.ic_main_menu);
        mainMenuItem.setClearBackground(true);

        if (mCallBack != null)
            mainMenuItem.setOnClickListener(view -> mCallBack.onMenuClick(view));

        return mainMenuItem;
    }

    @Override
    public ToolbarView getCenterView() {
        // A new placeholder on every call.
        return new ProbablyPlaceholderView();
    }

    public interface MainToolbarModelCallBack
    {
        void onAppModeClick();

        void onAppNameClick();

        void onLogoClick(View v);

        void onMenuClick(View v);
    }

}

/*
 * Hides the toolbar and top menu when the view attaches. After setup it slides the toolbar in from
 * the top, and only when that animation ends does it slide the top menu in. If there is no
 * toolbar, the menu animates at once. Every path requires the presenter's layout manager to be a
 * TopMenuLayoutManager.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import co.galtefen.R;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IPostSetupDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;

public class TopMenuAppearAnimationDelegate extends BaseDelegate implements IPostSetupDelegate {

    @Override
    public void onSetupComplete(){
        final TopMenuLayoutManager layoutManager = (TopMenuLayoutManager)getPresenter().getLayoutManager();
        View toolbar = layoutManager.getToolbarView();
        if(toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            // Raised so the sliding toolbar draws above its sibling views during the animation.
            toolbar.bringToFront();
            Animation a = AnimationUtils.loadAnimation(getPresenter().getFragment().getContext(), R.anim.slide_top_in);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Chaining through the end callback makes the menu start its slide only after
                    // the toolbar has finished.
                    showMenu();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    //do nothing
                }
            });
            toolbar.startAnimation(a);
        }else {
            showMenu();
        }
    }

    /**
     * Each call loads a fresh animation instance, so the menu's animation is separate from the
     * toolbar's.
     */
    void showMenu(){
        TopMenuLayoutManager layoutManager = (TopMenuLayoutManager)getPresenter().getLayoutManager();
        layoutManager.getTopMenuView().setVisibility(View.VISIBLE);
        Animation menuAnimation = AnimationUtils.loadAnimation(getPresenter().getFragment().getContext(), R.anim.slide_top_in);
        layoutManager.getTopMenuView().startAnimation(menuAnimation);
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        TopMenuLayoutManager layoutManager = (TopMenuLayoutManager)getPresenter().getLayoutManager();
        // INVISIBLE rather than GONE keeps the menu's layout space, so the surrounding views do
        // not shift when it appears.
        layoutManager.getTopMenuView().setVisibility(View.INVISIBLE);
        View toolbar = layoutManager.getToolbarView();
        // The toolbar is optional here, as in onSetupComplete.
        if(toolbar != null) {
            toolbar.setVisibility(View.INVISIBLE);
        }
    }
}

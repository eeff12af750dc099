/*
 * Hides the bottom menu when the view attaches and slides it in from the bottom once the
 * presenter's setup completes. Both callbacks require the presenter's layout manager to be a
 * BottomMenuLayoutManager.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import co.galtefen.R;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IPostSetupDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager;

public class BottomMenuAppearAnimationDelegate extends BaseDelegate implements IPostSetupDelegate {

    @Override
    public void onSetupComplete(){
        BottomMenuLayoutManager layoutManager = (BottomMenuLayoutManager)getPresenter().getLayoutManager();
        Animation a = AnimationUtils.loadAnimation(getPresenter().getFragment().getContext(), R.anim.slide_bottom_in);
        // onViewAttached left the menu GONE, so it must be made visible before the slide-in can be
        // seen.
        layoutManager.getMenuView().setVisibility(View.VISIBLE);
        layoutManager.getMenuView().startAnimation(a);
    }

    @Override
    public void onViewAttached() {
        // The base delegate's attach handling still runs before the menu is hidden.
        super.onViewAttached();
        BottomMenuLayoutManager layoutManager = (BottomMenuLayoutManager)getPresenter().getLayoutManager();
        layoutManager.getMenuView().setVisibility(View.GONE);
    }
}

/*
 * Lets a swipe gesture on the hosting MainActivity open the main side menu for this presenter's
 * screen. The delegate registers itself as a swipe listener on attach, but only while its
 * presenter is top of the stack, and unregisters on every detach. A swipe asks the parent router
 * to show the main menu with the presenter's side-menu items.
 */
package co.galtefen.alsma.presentation.controllers.delegate.swipe;

import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.MenuPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.view.SwipeGestureListener;

import java.util.Collections;

public class SwipeDelegate extends BaseDelegate implements SwipeGestureListener.SwipeListener {

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        if (getPresenter().isTopStack()) {
            BasePresenter presenter = getPresenter();
            MainActivity activity = (MainActivity) presenter.getFragment().getActivity();
            activity.addOnSwipeListener(this);
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        BasePresenter presenter = getPresenter();
        MainActivity activity = (MainActivity) presenter.getFragment().getActivity();
        activity.removeOnSwipeListener(this);
    }

    @Override
    public boolean onSwipe() {
        boolean swiped = false;
        // Stack position is checked again at swipe time. Only a top-of-stack presenter opens the
        // menu and returns true; any other presenter returns false.
        if (getPresenter().isTopStack()) {
            showSideMenu(getPresenter());
            swiped = true;
        }
        return swiped;
    }

    private void showSideMenu(final BasePresenter presenter) {
        // The first argument, the anchor, is null. Presenters that are not MenuPresenter get an
        // empty item list.
        presenter.getParentRouter().showMainMenu(null,
                presenter instanceof MenuPresenter
                        ? ((MenuPresenter) presenter).getSideMenuItems()
                        : Collections.emptyList());
    }
}

/*
 * Presenter base that shows screens as fragments inside the content view group of a container
 * layout manager, and handles back navigation for them. setScreen swaps the container's fragment
 * without keeping history, while addScreen pushes a fragment onto the back stack. Back presses go
 * first to the fragment that getTopScreen finds by the same container id, and the stack is popped
 * only if that fragment declines. performBackClick passes the click to the parent router instead.
 */
package co.galtefen.alsma.presentation.controllers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.content.layout.ContainerLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

public abstract class ContainerPresenter extends BasePresenter {

    public ContainerPresenter(IViewType viewType, Parameters params) {
        super(viewType, params);
    }

    @Override
    public void performBackClick() {
        IExplorableRouter router = getParentRouter();
        if (router != null) {
            router.performBackClick();
        }
    }

    @Override
    public boolean onBackPressed() {
        Fragment topScreen = getTopScreen();
        // The top fragment gets the first chance to handle back. The stack is popped only when
        // there is no top fragment, it is not a BaseFragment, or its onBackPressed returns false.
        if (topScreen == null || !(topScreen instanceof BaseFragment) || !((BaseFragment) topScreen).onBackPressed()) {
            FragmentManager fragmentManager = getFragmentManager();
            // Returns false when nothing could be popped, such as on an empty back stack, so the
            // caller handles back itself.
            return fragmentManager != null && fragmentManager.popBackStackImmediate();
        }
        return true;
    }

    public Fragment getTopScreen() {
        FragmentManager fragmentManager = getFragmentManager();
        LayoutManager layoutManager = getLayoutManager();
        if (fragmentManager != null && layoutManager != null) {
            // The top screen is whichever fragment is currently attached to the container view's
            // id.
            return fragmentManager.findFragmentById(((ContainerLayoutManager) layoutManager).getContentViewGroup().getId());
        }
        return null;
    }

    protected void setScreen(Fragment fragment, BaseActivity.FragmentAnimation animation) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager instanceof ContainerLayoutManager) {
            int containerId = ((ContainerLayoutManager) layoutManager).getContentViewGroup().getId();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            if (animation != null) {
                animation.bind(fragmentTransaction);
            }
            // A replace that is not added to the back stack means back cannot return to the
            // previous screen.
            fragmentTransaction.replace(containerId, fragment);
            // Commits synchronously, so the new screen is attached before the method returns, even
            // after state is saved.
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    protected void addScreen(Fragment fragment, BaseActivity.FragmentAnimation animation) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager instanceof ContainerLayoutManager) {
            int containerId = ((ContainerLayoutManager) layoutManager).getContentViewGroup().getId();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            if (animation != null) {
                animation.bind(fragmentTransaction);
            }
            // Records this add on the back stack under the fragment's default tag, so a later
            // popBackStackImmediate removes it.
            fragmentTransaction.addToBackStack(BaseActivity.getFragmentDefaultTag(fragment));
            fragmentTransaction.add(containerId, fragment);
            fragmentTransaction.commitAllowingStateLoss();
            // Runs the queued commit at once, so getTopScreen sees the new fragment right after
            // this call.
            getFragmentManager().executePendingTransactions();
        }
    }

}

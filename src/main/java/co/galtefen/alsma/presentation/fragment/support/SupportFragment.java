/*
 * Base fragment that keeps an optional callback router, an AuthWatcher, and helpers that place
 * child fragments and dialogs through the child fragment manager. The AuthWatcher is built on
 * attach and gets the first look at activity results. onData passes a result to the callback
 * router and can then ask the host to navigate back. The class-based showFragment builds the
 * fragment with its arguments, attaches the callback, and swaps it into a container with a replace
 * transaction.
 */
package co.galtefen.alsma.presentation.fragment.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;

import co.galtefen.alsma.presentation.AbsConstants;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IRouter;

public class SupportFragment extends BaseFragment<IExplorableContainer> implements AuthWatcher.Holder, AbsConstants {

    /**
     * Set through showFragment when a callback is given; while null, onData results are simply
     * dropped.
     */
    private IRouter mSupportRouter;

    private AuthWatcher mAuthWatcher;

    public void setSupportRouter(IRouter mSupportRouter) {
        this.mSupportRouter = mSupportRouter;
    }

    public IRouter getSupportRouter() {
        return mSupportRouter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Built on attach with this fragment as holder; onActivityResult relies on it already
        // existing.
        mAuthWatcher = new AuthWatcher(context, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results the AuthWatcher reports as handled stop here; only the rest reach the default
        // handling.
        boolean isWatched = mAuthWatcher.onActivityResult(requestCode, resultCode, data);

        if (!isWatched) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public AuthWatcher getAuthWatcher() {
        return mAuthWatcher;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {

    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    protected boolean isGrantedPermission(String permission) {
        // True only when the permission check equals PERMISSION_GRANTED.
        return PermissionChecker.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected void onData(@Nullable Object data, boolean needBack){

        if(mSupportRouter != null)
            mSupportRouter.onData(data);

        // Back navigation goes to the host's explorable router, not to this fragment's own back
        // handling.
        if(needBack)
            getRouter().getExplorableRouter().performBackClick();
    }

    protected void showFragment(SupportFragment fragment, boolean addToBackStack, IRouter callback){

    }

    protected void showFragment(SupportFragment fragment, int containerId, boolean addToBackStack) {

    }

    protected void showFragment(Class fragment, Bundle bundle, int containerId, Boolean addToBackStack) {
        // Passes a null callback, so the new fragment gets no support router.
        showFragment(fragment, bundle, addToBackStack, containerId, null);
    }

    protected <F extends SupportFragment> void showFragment(Class<F> fragment, Bundle bundle, Boolean addToBackStack, int containerId, IRouter callback) {
        // Fragment.instantiate creates the class through its public no-argument constructor and
        // sets bundle as its arguments; the cast is unchecked.
        F fragm = (F) android.support.v4.app.Fragment.instantiate(getContext(), fragment.getName(), bundle);
        showFragment(fragm, bundle, addToBackStack, containerId, callback);
    }

    protected void showFragment(SupportFragment fragment, Bundle bundle, Boolean addToBackStack, int containerId, IRouter callback) {

        if(callback != null)
            fragment.setSupportRouter(callback);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The entry is named after the fragment's class; popping it restores what the container
        // held before.
        if (addToBackStack)
            transaction.addToBackStack(fragment.getClass().getName());

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Replace drops whatever is in containerId. The tag is the simple class name, so
        // same-named fragments share a tag.
        transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        // Allowing state loss keeps the commit from throwing after state is saved, but the change
        // can be lost if the host is restored.
        transaction.commitAllowingStateLoss();
    }

    protected void addFragment(SupportFragment fragment, int containerId, boolean addToBackStack){

    }

    public void addFragment(SupportFragment fragment, int containerId, boolean addToBackStack, IRouter callback){

    }

    protected boolean removeFragmentById(int id) {

        boolean isRemoved = false;
        Fragment fragment = getChildFragmentManager().findFragmentById(id);
        if (fragment != null) {
            // Besides removing the fragment, this also pops one back-stack entry; the method
            // returns true only when a fragment was found in that container.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            getChildFragmentManager().popBackStack();
            isRemoved = true;
        }

        return isRemoved;
    }

    protected boolean hasFragment(int containerId) {
        return getChildFragmentManager().findFragmentById(containerId) != null;
    }

    protected <T extends Fragment> T getFragment(int containerId) {
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the result is assigned.
        return (T) getChildFragmentManager().findFragmentById(containerId);
    }

    protected void showDialog(Class dialog, Bundle bundle, IRouter callback){

        // The class must extend AbsDialog; its full class name doubles as the dialog's tag in the
        // child fragment manager.
        AbsDialog absDialog = (AbsDialog)AbsDialog.instantiate(getContext(), dialog.getName(), bundle);

        if(callback != null)
            absDialog.setCallback(callback);

        absDialog.show(getChildFragmentManager(), dialog.getName());
    }

    /**
     * Does nothing here.
     */
    public void requestToReloadData() {

    }

}

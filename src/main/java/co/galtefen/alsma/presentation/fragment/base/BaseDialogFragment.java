/*
 * Base class for dialog fragments that ties each instance to its host and its screen-level
 * dependencies. onAttach picks the router (the parent fragment if nested, else the activity).
 * onCreateView passes the hosting BaseActivity's screen component to the subclass's
 * onSetupWithComponent. onViewCreated then applies the subclass's WindowBehavior to the dialog's
 * own window. Rx subscriptions and a progress dialog are held per instance, and both are released
 * in onDestroyView, so they live only as long as the view.
 */
package co.galtefen.alsma.presentation.fragment.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.utils.ResourcesUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment<Router> extends DialogFragment implements ProgressDialog.OnBackPressListener {

	protected static final String KEY_THIS_ID = "THIS_ID";

	private ProgressDialog mProgressDialog;
	private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	/**
	 * Casting to a type variable is unchecked and erased, so a host that does not implement Router
	 * is not caught in onAttach; the failure shows up where getRouter() is used as a concrete
	 * type.
	 */
	private Router mRouter;

	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		Fragment fragment = getParentFragment();
		if (fragment == null)
			mRouter = (Router) getActivity();
		else
			mRouter = (Router) fragment;
	}

	@Override
	@CallSuper
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Runs at the point a subclass calls super.onCreateView, before any view is inflated, so
		// injected dependencies are ready for the subclass's layout code.
		onSetupWithComponent(getScreenComponent());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@CallSuper
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		setupWindowBehavior(onSetupWindowBehavior());
		super.onViewCreated(view, savedInstanceState);
	}

	public abstract WindowBehavior onSetupWindowBehavior();

	private ScreenComponent getScreenComponent(){
		// Requires the hosting activity to extend BaseActivity; any other host throws
		// ClassCastException here.
		return ((BaseActivity) getActivity()).getScreenComponent();
	}

	protected ScreenStateConfigurationHolder getScreenStateConfigurationHolder(){
		return getScreenComponent().getScreenStateConfigurationHolder();
	}

	//checks windowBehavior configuration and applies setup for current Dialog Window
	private void setupWindowBehavior(WindowBehavior windowBehavior) {
		if (windowBehavior != null) {
			if (windowBehavior.adjustSoftInputMode != null) {
				setAdjustSoftInputMode(windowBehavior.adjustSoftInputMode);
			}

			if (windowBehavior.navigationBehaviour != null) {
				// Acts on the dialog's window, not the activity's, so the dialog must already
				// exist by onViewCreated.
				windowBehavior.navigationBehaviour.apply(getActivity(), getDialog().getWindow());
			}

			// Decorate window with drawable res or drawable bg. Only one from them
			if (windowBehavior.windowBackgroundDrawableRes != null) {
				decorateDialogWindow(windowBehavior.windowBackgroundDrawableRes);
			} else if (windowBehavior.windowBackgroundDrawable != null) {
				decorateDialogWindow(windowBehavior.windowBackgroundDrawable);
			}


		}
	}

	public void setAdjustSoftInputMode(int softInputMode) {
		// STATE_HIDDEN is always ORed into the given mode, e.g. SOFT_INPUT_ADJUST_RESIZE (0x10)
		// becomes 0x12, so the keyboard starts hidden whatever adjust mode is requested.
		getDialog().getWindow().setSoftInputMode(softInputMode | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public void decorateDialogWindow(@DrawableRes int res) {
		decorateDialogWindow(ResourcesUtils.getDrawableCompat(getContext(), res));
	}

	public void decorateDialogWindow(Drawable drawable) {
		getDialog().getWindow().setBackgroundDrawable(drawable);
	}

	public Router getRouter() {
		return mRouter;
	}

	public CompositeSubscription addSubscription(Subscription subscription){
		mCompositeSubscription.add(subscription);
		return mCompositeSubscription;
	}

	public void clearSubscriptions(){
		mCompositeSubscription.clear();
	}

	public void showProgress(){
		showProgress(this);
	}

	public void cancelProgress(){
		cancelProgressDialog();
	}

	public void showProgress(ProgressDialog.OnBackPressListener listener){
		// A new dialog is built only when none is showing; a second call while one is visible
		// keeps the first dialog and its listener.
		if (mProgressDialog == null || !mProgressDialog.isShowing()) {
			// The style comes from getProgressStyle(), so subclasses can change it by overriding
			// that method.
			mProgressDialog = new ProgressDialog(getContext(), getProgressStyle());
			mProgressDialog.setOnBackPressListener(listener);
			mProgressDialog.show();
		}
	}

	private void cancelProgressDialog(){
		if(mProgressDialog!=null && mProgressDialog.isShowing()) {
			mProgressDialog.setOnBackPressListener(null);
			mProgressDialog.dismiss();
		}
	}

	protected int getProgressStyle() {
		return R.style.ProgressBarDialog;
	}

	@CallSuper
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The composite is cleared rather than unsubscribed, so it can accept new subscriptions if
		// the view is created again.
		clearSubscriptions();
		cancelProgressDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		App.getRefWatcher().watch(this);
	}

	protected abstract void onSetupWithComponent(ScreenComponent component);

	// return true if you need to block activity from handling onBackPressed
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onProgressBackPressed() {
	}

	@Nullable
	public String getInstanceKeyId() {
		@Nullable Bundle bundle = getArguments();
		@Nullable String id = null;
		// Returns null both when there are no arguments and when the key was never put.
		if (bundle != null && bundle.containsKey(KEY_THIS_ID)) {
			id = bundle.getString(KEY_THIS_ID);
		}
		return id;
	}

	public boolean isAnyRemoving() {
		boolean isAnyParentRemoving = false;
		Fragment parent = getParentFragment();
		// Walks up the parent chain and stops at the first parent that is being removed.
		while (!isAnyParentRemoving && parent != null) {
			isAnyParentRemoving = parent.isRemoving();
			parent = parent.getParentFragment();
		}

		// E.g. a child that is not itself being removed still reports true when its grandparent
		// is; getActivity() must be non-null here.
		return isRemoving() || isAnyParentRemoving || getActivity().isFinishing();
	}
}

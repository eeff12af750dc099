/*
 * Base class for regular fragments that ties each instance to its router, its screen dependencies
 * and its host window. onAttach resolves the router from the parent fragment or the activity.
 * onCreateView lets the subclass set itself up from the BaseActivity's screen component.
 * onViewCreated applies the subclass's WindowBehavior to the activity window, which this fragment
 * shares with its activity. Subscriptions and the progress dialog are released in onDestroyView,
 * and the router reference is dropped in onDestroy.
 */
package co.galtefen.alsma.presentation.fragment.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.ResourcesUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<Router> extends Fragment implements ProgressDialog.OnBackPressListener {

	protected static final String KEY_THIS_ID = "THIS_ID";

	//Subscriptions management
	private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	/**
	 * Set in onAttach from the parent fragment, or from the activity when there is no parent, and
	 * reset to null in onDestroy.
	 */
	private Router mRouter;

	private ProgressDialog mProgressDialog;

	@Override
	public void onAttach(Context context) {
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
		// Dependencies are set up before the view is inflated, at the point a subclass calls
		// super.onCreateView.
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

	private ScreenComponent getScreenComponent() {
		// Requires the hosting activity to extend BaseActivity, otherwise this cast throws
		// ClassCastException.
		return ((BaseActivity) getActivity()).getScreenComponent();
	}

	protected ScreenStateConfigurationHolder getScreenStateConfigurationHolder() {
		return getScreenComponent().getScreenStateConfigurationHolder();
	}

	//NOT UNIQUE
	public String generateStoreKey() {
		// Class name followed by the instance's identity hash code; the hash changes when the
		// fragment is recreated, and distinct instances may still produce the same value.
		return getClass().getName() + hashCode();
	}

	//checks windowBehavior configuration and applies setup for current Activity Window
	private void setupWindowBehavior(WindowBehavior windowBehavior) {
		if (windowBehavior != null) {
			if (windowBehavior.adjustSoftInputMode != null) {
				setAdjustSoftInputMode(windowBehavior.adjustSoftInputMode);
			}

			if (windowBehavior.navigationBehaviour != null) {
				// Changes go to the activity window, so nothing here restores the previous values
				// when this fragment leaves; only another fragment setting them again changes them
				// back.
				windowBehavior.navigationBehaviour.apply(getActivity(), getActivity().getWindow());
			}

			// Decorate window with drawable res or drawable bg. Only one from them
			if (windowBehavior.windowBackgroundDrawableRes != null) {
				decorateActivityWindow(windowBehavior.windowBackgroundDrawableRes);
			} else if (windowBehavior.windowBackgroundDrawable != null) {
				decorateActivityWindow(windowBehavior.windowBackgroundDrawable);
			}


		}
	}

	public void setAdjustSoftInputMode(int softInputMode) {
		// SOFT_INPUT_STATE_HIDDEN is always ORed in, e.g. SOFT_INPUT_ADJUST_PAN (0x20) becomes
		// 0x22, so the keyboard stays hidden whenever a mode is applied.
		getActivity().getWindow().setSoftInputMode(softInputMode | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public void decorateActivityWindow(@DrawableRes int res) {
		decorateActivityWindow(ResourcesUtils.getDrawableCompat(getActivity(), res));
	}

	public void decorateActivityWindow(Drawable drawable) {
		getActivity().getWindow().setBackgroundDrawable(drawable);
	}

	public Router getRouter() {
		return mRouter;
	}

	public CompositeSubscription addSubscription(Subscription subscription) {
		mCompositeSubscription.add(subscription);
		return mCompositeSubscription;
	}

	public void clearSubscriptions() {
		mCompositeSubscription.clear();
	}

	public void showProgress() {
		showProgress(this);
	}

	public void cancelProgress() {
		cancelProgressDialog();
	}

	public void showProgress(ProgressDialog.OnBackPressListener listener) {
		// Skips showing when the fragment has no context, such as after detach; unlike the dialog
		// base class, this uses the constructor without a style argument.
		if ((mProgressDialog == null || !mProgressDialog.isShowing()) && getContext() != null) {
			mProgressDialog = new ProgressDialog(getContext());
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

	@CallSuper
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared in onDestroyView, so view-bound work stops when the fragment goes to the back
		// stack, even though the instance itself survives.
		clearSubscriptions();
		cancelProgressDialog();
		Keyboard.hideKeyboard(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After this, getRouter() returns null, so callbacks arriving after destruction must check
		// for it.
		mRouter = null;
		App.getRefWatcher().watch(this);
	}

	// return true if you need to block activity from handling onBackPressed
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onProgressBackPressed() {
		// called on back press while progress is shown
	}


	public boolean isAnyRemoving() {
		boolean isAnyParentRemoving = false;
		Fragment parent = getParentFragment();
		// Climbs the parent chain, stopping at the first parent that reports removal.
		while (!isAnyParentRemoving && parent != null) {
			isAnyParentRemoving = parent.isRemoving();
			parent = parent.getParentFragment();
		}

		// True if this fragment, any ancestor or the activity is going away; getActivity() must be
		// non-null when this is called.
		return isRemoving() || isAnyParentRemoving || getActivity().isFinishing();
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

	protected abstract void onSetupWithComponent(ScreenComponent screenComponent);
}

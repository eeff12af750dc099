/*
 * Abstract base for screen event handlers: it receives list data-load events, item, action and
 * pickable clicks, and progress-dialog back presses, and forwards most navigation calls to the
 * router given in onAttach. onDetach clears that router, so the forwarding calls need an attached
 * router. The one progress dialog field is dismissed by cancelProgress or when the view detaches.
 */
package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

public abstract class BaseEventsHandler
    implements  IDataEndlessAdapterEventsListener,
                IClickableClickListener,
                IActivityClickListener,
                IPickableClickListener,
                IExplorableRouter,
                ProgressDialog.OnBackPressListener {

  /**
   * Router that navigation calls are forwarded to; set in onAttach and null after onDetach.
   */
  private IExplorableRouter mExplorableContainer;

  private ProgressDialog mProgressDialog;

  public void showProgress() {
    // Passes this handler as the back-press listener, so onProgressBackPressed receives back
    // presses for the default progress call.
    showProgress(this);
  }

  private void cancelProgressDialog() {
    // Only a dialog that exists and is showing is dismissed; a null or already hidden dialog is
    // left alone.
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      // Clears the back-press listener before dismissing, so the dialog no longer holds this
      // handler as its listener.
      mProgressDialog.setOnBackPressListener(null);
      mProgressDialog.dismiss();
    }
  }

  public void showProgress(ProgressDialog.OnBackPressListener onBackPressListener) {
  }

  public void cancelProgress() {
    cancelProgressDialog();
  }

  @Override
  public void onItemClick(IClickable explorableVm) {
    // Unlike onActionClick, there is no null check here, so it needs an attached router.
    IExplorableRouter router = getRouter();
    router.showScreen(explorableVm);
  }

  @Override
  public void onActionClick(Object item, AlsmaActivity action) {
    IExplorableRouter router = getRouter();
    // A click arriving with no router, for example after onDetach, is ignored instead of being
    // forwarded.
    if (router != null) {
      router.handleAction(item, action);
    }
  }

  @Override
  public void showChatGroupScreen(AlsmChatGroup chatGroup) {
    mExplorableContainer.showChatGroupScreen(chatGroup);
  }

  @Override
  public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
    // Returns 0 for any fragment rather than asking the router.
    return 0;
  }

  @Override
  public void performBackClick() {
    mExplorableContainer.performBackClick();
  }

  @Override
  public void showMainMenu(View sender, @Nullable List<MenuItem> menuList) {
    mExplorableContainer.showMainMenu(sender, menuList);
  }

  @Override
  public boolean isRoot() {
    return mExplorableContainer.isRoot();
  }

  @Override
  public void showScreen(IClickable clickable) {
    mExplorableContainer.showScreen(clickable);
  }

  @Override
  public void handleAction(Object data, AlsmaActivity action) {
    mExplorableContainer.handleAction(data, action);
  }

  @Override
  public void showScreen(IViewType formConfiguration, Parameters params, SingleSubscriber<Boolean> changesCallback) {
    mExplorableContainer.showScreen(formConfiguration, params, changesCallback);
  }

  @Override
  public void showAppModeManageScreen() {
    mExplorableContainer.showAppModeManageScreen();
  }

  @Override
  public void showScreen(Fragment in) {
    mExplorableContainer.showScreen(in);
  }

  @Override
  public void showEditModeScreen(View sender) {
    // Goes through getRouter(), which returns the same field the other forwarding methods use.
    getRouter().showEditModeScreen(sender);
  }

  /**
   * Overriders must call super so the router reference is cleared.
   */
  @CallSuper
  public void onDetach() {
    mExplorableContainer = null;
  }

  public void onViewAttach() {
  }

  @Override
  public void onPickableViewClick(IPickable target) {

  }

  /**
   * Overriders must call super so a showing progress dialog is dismissed when the view goes away.
   */
  @CallSuper
  public void onViewDetach() {
    cancelProgressDialog();
  }

  public IExplorableRouter getRouter() {
    return mExplorableContainer;
  }

  /**
   * Must run before any forwarding call. The context argument is not used here, and a second call
   * replaces the router.
   */
  public void onAttach(Context context, IExplorableRouter iExplorableContainer) {
    mExplorableContainer = iExplorableContainer;
  }

  @Override
  public void onProgressBackPressed() {

  }

  /**
   * Data loads start and succeed with no handling here. Only errors are acted on.
   */
  @Override
  public void onStartDataLoad(@IDataAdapterEventsListener.LoadType int loadType) {
  }

  @Override
  public void onSuccessDataLoad(IExploreResponse response,  @IDataAdapterEventsListener.LoadType int loadType) {

  }

  @Override
  public void onErrorDataLoad(Throwable exception, @IDataAdapterEventsListener.LoadType int loadType) {
    // Errors are logged with their throwable for every load type, and nothing else is done.
    Timber.e(exception, "Error load");
  }

  @Override
  public AuthWatcher getAuthWatcher() {
    // Delegates to the router, so an attached router is needed.
    return getRouter().getAuthWatcher();
  }
}

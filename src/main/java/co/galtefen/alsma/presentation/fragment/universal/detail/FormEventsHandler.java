/*
 * Routes form events from a FormViewFragment to navigation, child fragment transactions,
 * permission-gated file loading and activity submission on the API, while subclasses supply image
 * picking, popups, autocomplete lookups and item info. Screen navigation other than startScreen
 * goes through the fragment's parent explorable router. Each submission reads the fragment's
 * current parameters, view type and language. It registers its subscription with the fragment and
 * shows the fragment's processing dialog for as long as the request stays subscribed.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ItemInfoModel;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.response.AutoCompleterResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.dialog.file.ImageSource;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import java.io.File;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

abstract class FormEventsHandler implements IFormEventsHandler
{
  /**
   * Form fragment whose router, child fragment manager, parameters, view type, language and error
   * handler the methods here read; it is set once in the constructor.
   */
  final FormViewFragment fragment;

  // Picking, autocomplete and item info are given by the fragment that creates the handler.
  public abstract Observable<File> pick(ImageSource source);

  public abstract void showPopupFragment(Fragment fragment, int container);

  public abstract Observable<AutoCompleterResponse> getAutoCompleteResponse(IFormFieldModel model, String query);

  public abstract Observable<ItemInfoModel> getInfo(long infoId);

  FormEventsHandler(final FormViewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override public void startScreen(Intent intent)
  {
    fragment.startActivity(intent);
  }

  @Override public void showScreen(Fragment fragmentToShow)
  {
    fragment.getParentExplorableRouter().showScreen(fragmentToShow);
  }

  @Override public void showScreen(IFormFieldModel model, String itemId, String screenViewId, ViewState viewState)
  {
    // The language id is null when mCurrentLangsEntity holds no entity; the fragment's own changes
    // subscriber goes to the router along with the view id and parameters.
    fragment.getParentExplorableRouter()
        .showScreen(
            screenViewId,
            Parameters.newBuilder().itemId(itemId).setViewState(viewState).setLanguageId(
                fragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null)
            )
                .build(),
            fragment.getOwnChangesSubscriber()
        );
  }

  @Override public void showItemScreen(IClickable clickable)
  {
    fragment.getParentExplorableRouter().showScreen(clickable);
  }

  @Override public void handleActivity(Object object, AlsmaActivity activity)
  {
    fragment.getParentExplorableRouter().handleAction(object, activity);
  }

  @Override public void attachNestedScreen(Fragment fragment, int containerId)
  {
    // this.fragment is the form fragment and the parameter of the same name is the child being
    // added, so the child lands in this fragment's child manager. commitNowAllowingStateLoss
    // commits at once and does not throw if state was already saved, so the container holds the
    // child when this returns.
    FragmentTransaction fragmentTransaction = this.fragment.getChildFragmentManager().beginTransaction();
    fragmentTransaction.add(containerId, fragment);
    fragmentTransaction.commitNowAllowingStateLoss();
  }

  @Override public void startLoadFile(String fileId)
  {
    // The file is loaded only after WRITE_EXTERNAL_STORAGE is granted; on refusal nothing happens
    // and no message is shown.
    Nammu.askForPermission(
        fragment.getActivity(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        new PermissionCallback()
        {
          @Override public void permissionGranted()
          {
            FormViewFragment.startLoadFile(fragment.getActivity(), fileId);
          }

          @Override public void permissionRefused()
          {

          }
        }
    );

  }

  @Override public void submitActivityAndShowView(IFormFieldModel model)
  {
    // The activity is named by the field's data name and targets the current item and view id;
    // delete builds an identical request.
    SubmitActivityRequest request = SubmitActivityRequest.newBuilder()
        .activity(model.getDataName())
        .itemId(fragment.mParameters.getItemId())
        .viewId(fragment.mViewType
            .getViewId()).build();

    // The processing dialog shows on subscribe and hides on unsubscribe. The error handler applies
    // a try-again network policy with argument 1 and shows a message for API errors, and any error
    // that still reaches the subscriber is only logged.
    fragment.addSubscription(AlsmSDK.getInstance().getApi().submitActivity(request)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(fragment::onShowProcessingDialog)
        .doOnUnsubscribe(fragment::onHideProcessingDialog)
        .compose(fragment.mErrorHandler.builder()
            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
            .createPolicySingle())
        .subscribe(success -> {
          // With a null onClickViewId nothing opens; otherwise the returned item id is shown in
          // that view, with the current language and a context combined from the current
          // parameters and the view type.
          if (success.getOnClickViewId() != null)
          {
            Parameters parameters = Parameters.newBuilder()
                .itemId(success.getItemId())
                .setLanguageId(fragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null))
                .setContext(ContextConcatenation.combineContext(fragment.mParameters.getContext(), fragment.mViewType))
                .build();
            fragment.showScreen(success.getOnClickViewId(), parameters);
          }
        }, throwable -> Timber.e(throwable, "Submitting activity")));
  }

  @Override public void submitActivity(IAction action, boolean isTerminal)
  {
  }

  @Override public void delete(IFormFieldModel model)
  {
    SubmitActivityRequest request = SubmitActivityRequest.newBuilder()
        .activity(model.getDataName())
        .itemId(fragment.mParameters.getItemId())
        .viewId(fragment.mViewType
            .getViewId()).build();

    fragment.addSubscription(AlsmSDK.getInstance().getApi().submitActivity(request)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(fragment::onShowProcessingDialog)
        .doOnUnsubscribe(fragment::onHideProcessingDialog)
        .compose(fragment.mErrorHandler.builder()
            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
            .createPolicySingle())
        .subscribe(success -> {
          // On success two back clicks are performed on the parent router, one after the other;
          // errors are only logged.
          IExplorableRouter router = fragment.getParentExplorableRouter();

          router.performBackClick();
          router.performBackClick();
        }, throwable -> Timber.e(throwable, "Error delete")));
  }
}

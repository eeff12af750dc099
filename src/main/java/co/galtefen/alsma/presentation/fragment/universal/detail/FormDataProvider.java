/*
 * Bridges the form views and the hosting FormViewFragment. Most pickers load a selection view by
 * id through the fragment's interactor, switch to the main thread, apply the auth check, map the
 * result to a picker screen and subscribe with actions made from this provider. The subscription
 * is added to the fragment. showPicker and onPickerError both cancel the progress that the loading
 * pick methods show first. Picker parameters carry a context combined from the fragment's
 * parameters, its view type and the field, plus the current language id. Subclasses supply view
 * types, data and the current language.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.fragment.form.FormDataModelWrapper;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.List;

import pl.tajchert.nammu.Nammu;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * The IFormDataProvider of a FormViewFragment: the pickers of its form views are built from
 * selection views and shown through the fragment's parent router.
 */
public abstract class FormDataProvider implements IFormDataProvider {
    /**
     * The owning fragment. Every call reads its interactor, parameters, language and routers, so
     * the provider is only usable while that fragment is alive, and getActivity returns null while
     * it is detached.
     */
    final FormViewFragment fragment;

    public FormDataProvider(FormViewFragment fragment) {
        this.fragment = fragment;
    }

    public abstract IViewType<?> getViewType(long id);

    public abstract Single<FormDataModelWrapper<IFormDataModel>> getData(long id);

    public abstract LangsEntity getCurrentLang();

    @Override
    public Activity getActivity() {
        return fragment.getActivity();
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Picks from the selection view selectionViewId, for the item itemId.
     */
    @Override
    public void pickSingle(IFormFieldModel field, String selectionViewId, String itemId, IIdentificable selected, List<IIdentificable> items, IPickerSingleListener listener) {
        // Progress is shown before the asynchronous load. showPicker and onPickerError are the
        // helpers here that cancel it again.
        fragment.showProgress();
        // observeOn comes before map, so the picker fragment is built on the main thread, after
        // the auth-check transformer. The caller's itemId, not the field's id, is passed to the
        // mapping function.
        fragment.addSubscription(fragment.mViewInfoInteractor.getSelectionViewById(selectionViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.getAuthWatcher().withAuthCheckingSingle())
                .map(SinglePickWithItemsFunction.create(this, listener, field, itemId, selected, items))
                .subscribe(SinglePickerFragmentAction.create(this), SinglePickerErrorAction.create(this)));
    }

    /**
     * Picks from the field's selection view, for the field's id.
     */
    @Override
    public void pickSingle(IFormFieldModel field, IIdentificable selected, List<IIdentificable> items, IPickerSingleListener listener) {
        fragment.showProgress();
        // The field's numeric selection view id is used as a string key, so 42 becomes "42".
        // Unlike the overload above, no item id is passed in.
        fragment.addSubscription(fragment.mViewInfoInteractor.getSelectionViewById(String.valueOf(field.getSelectionViewId()))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.getAuthWatcher().withAuthCheckingSingle())
                .map(SinglePickFunction.create(this, listener, field, selected, items))
                .subscribe(PickerFragmentAction.create(this), PickerErrorAction.create(this)));
    }

    /**
     * The picker view type is known, so the screen is shown at once. The field name is the title
     * when the view type has no name.
     */
    @Override
    public void pickSingle(IFormFieldModel field, IPickerViewType<?> viewType, String itemId, IIdentificable selected, List<IIdentificable> items, IPickerSingleListener listener) {
        // Nothing is loaded, so no progress is shown. setTitle gets null when the view type has a
        // name, so a view type named "Brands" keeps its own title. An empty or null name makes the
        // field name the title.
        Fragment screen = viewType.pickSingle(parametersBuilder(field)
                        .itemId(itemId)
                        .setTitle(TextUtils.isEmpty(viewType.getName()) ? field.getName() : null)
                        .build(),
                selected, items, 1, new PickSingleSubscriber(this, "Error pick data single", listener));
        fragment.getParentExplorableRouter().showScreen(screen);
    }

    @Override
    public void pickMultiple(IFormFieldModel field, String selectionViewId, String itemId, List<IIdentificable> selected, List<IIdentificable> items, IPickerMultipleListener listener) {
        fragment.showProgress();
        // This is the same load, auth check and main-thread mapping as the single pick by
        // selection view id, but it uses the multiple-pick function and actions and passes lists
        // for the selected items.
        fragment.addSubscription(fragment.mViewInfoInteractor.getSelectionViewById(selectionViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.getAuthWatcher().withAuthCheckingSingle())
                .map(MultiPickFunction.create(this, listener, field, itemId, selected, items))
                .subscribe(MultiPickerFragmentAction.create(this), MultiPickerErrorAction.create(this)));
    }

    @Override
    public void pickMultipleBySn(IFormFieldModel field, String symbolicName, String selectionViewId, List<IIdentificable> selected, List<IIdentificable> items, IPickerMultipleListener listener) {
    }

    @Override
    public void pickFile(String selected, IPickFileListener listener) {
        // The READ_EXTERNAL_STORAGE permission is requested through Nammu for the fragment's
        // activity. FilePermissionCallback receives the current selection and the listener so it
        // can continue after the answer.
        Nammu.askForPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                new FilePermissionCallback(this, selected, listener));
    }

    @Override
    public void getViewData(String viewId, IViewDataListener listener) {
        // Unlike the pickers, this shows no progress and applies no auth check. The error message
        // has the view id appended directly, and ViewDataAction passes the result to the listener.
        fragment.addSubscription(fragment.mViewInfoInteractor.getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExceptionLogSingleSubscriber.newInstance("Error loading view with id" + viewId, ViewDataAction.create(listener))));
    }

    /**
     * This is the shared start of every picker's parameters, and callers add the item id and
     * optionally a title. The language id is null when the fragment has no current language.
     */
    private Parameters.Builder parametersBuilder(IFormFieldModel field) {
        return Parameters.newBuilder()
                .setContext(ContextConcatenation.combineContext(fragment.mParameters.getContext(), fragment.mViewType, field))
                .setLanguageId(fragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null));
    }

    /**
     * These helpers are static and package-visible and take the provider as an argument, so code
     * outside an instance can reach the private parametersBuilder. Here the item id is the field's
     * own id as a string.
     */
    static Fragment createSinglePicker(FormDataProvider owner, IPickerSingleListener listener, IFormFieldModel field, IIdentificable selected, List items, IPickerViewType viewType) {
        return viewType.pickSingle(owner.parametersBuilder(field).itemId(String.valueOf(field.getId())).build(),
                selected, items, 1, new PickSingleSubscriber(owner, "Error pick data single", listener));
    }

    /**
     * This is like createSinglePicker, but it uses the itemId it is given instead of the field's
     * id.
     */
    static Fragment createSinglePickerWithItems(FormDataProvider owner, IPickerSingleListener listener, IFormFieldModel field, String itemId, IIdentificable selected, List items, IPickerViewType viewType) {
        return viewType.pickSingle(owner.parametersBuilder(field).itemId(itemId).build(),
                selected, items, 1, new PickSingleSubscriber(owner, "Error pick data single", listener));
    }

    static Fragment createMultiplePicker(FormDataProvider owner, IPickerMultipleListener listener, IFormFieldModel field, String itemId, List selected, List items, IPickerViewType viewType) {
        return viewType.pickMultiple(owner.parametersBuilder(field).itemId(itemId).build(),
                selected, items, 1, new PickMultipleSubscriber(owner, "Error pick data multiple", listener));
    }

    /**
     * Progress is cancelled before the screen is pushed onto the parent router.
     */
    static void showPicker(FormDataProvider owner, Fragment screen) {
        owner.fragment.cancelProgress();
        owner.fragment.getParentExplorableRouter().showScreen(screen);
    }

    /**
     * The single and multiple variants only delegate, so both kinds of picker are shown the same
     * way.
     */
    static void showSinglePicker(FormDataProvider owner, Fragment screen) {
        showPicker(owner, screen);
    }

    static void showMultiplePicker(FormDataProvider owner, Fragment screen) {
        showPicker(owner, screen);
    }

    /**
     * A failed load only hides the progress; the listener gets no result.
     */
    static void onPickerError(FormDataProvider owner, Throwable throwable) {
        // The throwable is logged with a fixed message, and nothing else is done after progress is
        // cancelled.
        owner.fragment.cancelProgress();
        Timber.e(throwable, "Error open pick screen");
    }

    static void onSinglePickerError(FormDataProvider owner, Throwable throwable) {
        onPickerError(owner, throwable);
    }

    static void onMultiplePickerError(FormDataProvider owner, Throwable throwable) {
        onPickerError(owner, throwable);
    }
}

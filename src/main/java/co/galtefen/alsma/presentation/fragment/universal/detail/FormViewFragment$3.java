/*
 * Serves a form inside FormViewFragment by opening picker screens, asking for file-read permission
 * before a file pick, and loading view definitions. Every method works through the fragment held
 * in this$0, reading its parameters, view type, current language entity and view-info interactor,
 * and registering its Rx subscriptions with addSubscription. The pick methods that start from a
 * selection view id first show progress, then load the picker type on the main thread behind an
 * auth check, turn it into a picker screen and show that screen through the parent router. A
 * chosen value goes back to the caller's listener through a subscriber handed to the picker type.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.List;

import pl.tajchert.nammu.Nammu;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

class FormViewFragment$3 implements IFormDataProvider {
    /**
     * Enclosing fragment; the source of all state, routing and progress handling used below.
     */
    final FormViewFragment this$0;

    FormViewFragment$3(FormViewFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void pickSingle(IFormFieldModel field, String selectionViewId, String itemId, IIdentificable preselected, List<IIdentificable> exclude, IPickerSingleListener pickerSingleListener) {
        // Progress is shown before the asynchronous load; the success and failure handlers below
        // each call cancelProgress.
        this.this$0.showProgress();
        // The map step receives the loaded value along with the listener, field, item id,
        // preselected list and exclusions captured here.
        this.this$0.addSubscription(this.this$0.mViewInfoInteractor.getSelectionViewById(selectionViewId).observeOn(AndroidSchedulers.mainThread()).compose(this.this$0.getAuthWatcher().withAuthCheckingSingle()).map(FormViewFragment$3$$Lambda$6.lambdaFactory$(this, pickerSingleListener, field, itemId, preselected, exclude)).subscribe(FormViewFragment$3$$Lambda$7.lambdaFactory$(this), FormViewFragment$3$$Lambda$8.lambdaFactory$(this)));
    }

    /**
     * Turns a loaded picker type into its screen. The context is combined from the fragment
     * parameters, the fragment's view type and the field. The language id is taken from the
     * current language entity, or null when there is none. The item id is the one passed in by the
     * caller.
     */
    static Fragment _lambda$pickSingle$712(FormViewFragment$3 provider, IPickerSingleListener pickerSingleListener, IFormFieldModel field, String itemId, IIdentificable preselected, List exclude, IPickerViewType type) {
        ExceptionLogSingleSubscriber<IIdentificable> subscriber = new FormViewFragment$3$4(provider, "Error pick data single", pickerSingleListener);
        // The subscriber is what later delivers the picked item to the listener, once the user
        // picks on the returned screen.
        return type.pickSingle(Parameters.newBuilder().setContext(ContextConcatenation.combineContext(provider.this$0.mParameters.getContext(), provider.this$0.mViewType, field)).setLanguageId((Long) provider.this$0.mCurrentLangsEntity.map(FormViewFragment$3$$Lambda$13.lambdaFactory$()).orElse(null)).itemId(itemId).build(), preselected, exclude, 1, subscriber);
    }

    /**
     * Hides progress before navigating, so the indicator never stays over the picker screen.
     */
    static void _lambda$pickSingle$713(FormViewFragment$3 provider, Fragment screen) {
        provider.this$0.cancelProgress();
        provider.this$0.getParentExplorableRouter().showScreen(screen);
    }

    /**
     * On failure no screen is opened and the listener gets nothing; only progress is cleared and
     * the error logged.
     */
    static void _lambda$pickSingle$714(FormViewFragment$3 provider, Throwable t) {
        provider.this$0.cancelProgress();
        Timber.e(t, "Error open pick screen", new Object[0]);
    }

    /**
     * Same flow as the overload above, but the selection view id comes from the field itself.
     */
    @Override
    public void pickSingle(IFormFieldModel field, IIdentificable preselected, List<IIdentificable> exclude, IPickerSingleListener pickerSingleListener) {
        this.this$0.showProgress();
        this.this$0.addSubscription(this.this$0.mViewInfoInteractor.getSelectionViewById(String.valueOf(field.getSelectionViewId())).observeOn(AndroidSchedulers.mainThread()).compose(this.this$0.getAuthWatcher().withAuthCheckingSingle()).map(FormViewFragment$3$$Lambda$9.lambdaFactory$(this, pickerSingleListener, field, preselected, exclude)).subscribe(FormViewFragment$3$$Lambda$10.lambdaFactory$(this), FormViewFragment$3$$Lambda$11.lambdaFactory$(this)));
    }

    /**
     * Same parameters as the id-based variant, except that the item id is the field's own id
     * converted to a string.
     */
    static Fragment _lambda$pickSingle$715(FormViewFragment$3 provider, IPickerSingleListener pickerSingleListener, IFormFieldModel field, IIdentificable preselected, List exclude, IPickerViewType type) {
        ExceptionLogSingleSubscriber<IIdentificable> subscriber = new FormViewFragment$3$5(provider, "Error pick data single", pickerSingleListener);
        return type.pickSingle(Parameters.newBuilder().itemId(String.valueOf(field.getId())).setContext(ContextConcatenation.combineContext(provider.this$0.mParameters.getContext(), provider.this$0.mViewType, field)).setLanguageId((Long) provider.this$0.mCurrentLangsEntity.map(FormViewFragment$3$$Lambda$12.lambdaFactory$()).orElse(null)).build(), preselected, exclude, 1, subscriber);
    }

    /**
     * Hides progress, then opens the picker screen in the parent router.
     */
    static void _lambda$pickSingle$716(FormViewFragment$3 provider, Fragment screen) {
        provider.this$0.cancelProgress();
        provider.this$0.getParentExplorableRouter().showScreen(screen);
    }

    /**
     * Clears progress and logs the failure; the listener is not called.
     */
    static void _lambda$pickSingle$717(FormViewFragment$3 provider, Throwable t) {
        provider.this$0.cancelProgress();
        Timber.e(t, "Error open pick screen", new Object[0]);
    }

    /**
     * Needs no load: the picker type is given, so no progress is shown and the screen opens right
     * away.
     */
    @Override
    public void pickSingle(IFormFieldModel field, IPickerViewType<?> type, String itemId, IIdentificable preselected, List<IIdentificable> exclude, IPickerSingleListener pickerSingleListener) {
        // Unlike the loaded variants, the parameters here also set a title.
        ExceptionLogSingleSubscriber<IIdentificable> subscriber = new FormViewFragment$3$1(this, "Error pick data single", pickerSingleListener);
        // The field name is used as title only when the picker type has no name of its own
        Fragment screen = type.pickSingle(Parameters.newBuilder().itemId(itemId).setLanguageId((Long) this.this$0.mCurrentLangsEntity.map(FormViewFragment$3$$Lambda$1.lambdaFactory$()).orElse(null)).setTitle(TextUtils.isEmpty(type.getName()) ? field.getName() : null).setContext(ContextConcatenation.combineContext(this.this$0.mParameters.getContext(), this.this$0.mViewType, field)).build(), preselected, exclude, 1, subscriber);
        this.this$0.getParentExplorableRouter().showScreen(screen);
    }

    /**
     * Multiple-choice counterpart of the id-based pickSingle, with the same progress, auth and
     * main-thread handling.
     */
    @Override
    public void pickMultiple(IFormFieldModel field, String selectionViewId, String itemId, List<IIdentificable> preselected, List<IIdentificable> exclude, IPickerMultipleListener pickerMultipleListener) {
        this.this$0.showProgress();
        this.this$0.addSubscription(this.this$0.mViewInfoInteractor.getSelectionViewById(selectionViewId).observeOn(AndroidSchedulers.mainThread()).compose(this.this$0.getAuthWatcher().withAuthCheckingSingle()).map(FormViewFragment$3$$Lambda$3.lambdaFactory$(this, pickerMultipleListener, field, itemId, preselected, exclude)).subscribe(FormViewFragment$3$$Lambda$4.lambdaFactory$(this), FormViewFragment$3$$Lambda$5.lambdaFactory$(this)));
    }

    /**
     * Builds the multi-select screen with the same context and language rules as the single
     * pickers. FormViewFragment$3$3 delivers the chosen list to the multiple listener.
     */
    static Fragment _lambda$pickMultiple$709(FormViewFragment$3 provider, IPickerMultipleListener pickerMultipleListener, IFormFieldModel field, String itemId, List preselected, List exclude, IPickerViewType type) {
        ExceptionLogSingleSubscriber<List<IIdentificable>> subscriber = new FormViewFragment$3$3(provider, "Error pick data multiple", pickerMultipleListener);
        // The subscriber is passed as a raw SingleSubscriber to fit the pickMultiple signature.
        return type.pickMultiple(Parameters.newBuilder().setContext(ContextConcatenation.combineContext(provider.this$0.mParameters.getContext(), provider.this$0.mViewType, field)).setLanguageId((Long) provider.this$0.mCurrentLangsEntity.map(FormViewFragment$3$$Lambda$14.lambdaFactory$()).orElse(null)).itemId(itemId).build(), preselected, exclude, 1, (SingleSubscriber) subscriber);
    }

    /**
     * Hides progress, then opens the multi-select screen.
     */
    static void _lambda$pickMultiple$710(FormViewFragment$3 provider, Fragment screen) {
        provider.this$0.cancelProgress();
        provider.this$0.getParentExplorableRouter().showScreen(screen);
    }

    /**
     * Clears progress and logs why the screen could not be opened.
     */
    static void _lambda$pickMultiple$711(FormViewFragment$3 provider, Throwable t) {
        provider.this$0.cancelProgress();
        Timber.e(t, "Error open pick screen", new Object[0]);
    }

    @Override
    public void pickMultipleBySn(IFormFieldModel field, String symbolicName, String selectionViewId, List<IIdentificable> preselected, List<IIdentificable> exclude, IPickerMultipleListener pickerMultipleListener) {
    }

    @Override
    public void pickFile(String mimeType, IPickFileListener pickFileListener) {
        // Read access to external storage is requested first; FormViewFragment$3$2 holds the mime
        // type and listener to use once the permission request returns.
        Nammu.askForPermission(this.this$0.getActivity(), "android.permission.READ_EXTERNAL_STORAGE", new FormViewFragment$3$2(this, mimeType, pickFileListener));
    }

    @Override
    public void getViewData(String id, IViewDataListener viewDataListener) {
        // Loads the view info on the main thread; a result goes to viewDataListener, and a failure
        // is logged with the requested id in the message.
        this.this$0.addSubscription(this.this$0.mViewInfoInteractor.getViewInfoById(id).observeOn(AndroidSchedulers.mainThread()).subscribe(ExceptionLogSingleSubscriber.newInstance("Error loading view with id" + id, FormViewFragment$3$$Lambda$2.lambdaFactory$(viewDataListener))));
    }

    @Override
    public Fragment getFragment() {
        // Exposes the enclosing fragment, so form code can use it as the fragment host.
        return this.this$0;
    }

    @Override
    public Activity getActivity() {
        // Delegates to the fragment, so this returns null whenever the fragment is not attached.
        return this.this$0.getActivity();
    }
}

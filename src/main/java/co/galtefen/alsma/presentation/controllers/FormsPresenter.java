/*
 * Builds a form screen from the view type's field models and routes form events. When the view
 * attaches, each field is wrapped in a FormEntity and indexed by data name, field name and hidden
 * type. Children are then linked to their parents by parent id, and the top-level entities are
 * turned into FormView objects by FormViewProvider. Views that are kept are added to the forms
 * container when they are single views, then given the screen's ViewState and an onAttach call.
 * Submitted actions go through the auth-checked data adapter and close the screen on success, and
 * view info is loaded by id for nested views.
 */
package co.galtefen.alsma.presentation.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.fragment.content.layout.FormsLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class FormsPresenter extends ContentPresenter implements IFormEventsHandler, IFormDataProvider {

    /**
     * Created in the constructor with this presenter passed twice, as both the events handler and
     * the data provider.
     */
    private final FormViewProvider mFormViewProvider;
    /**
     * Taken from the parameters; it sets the toolbar background, decides which fields are skipped,
     * and decides whether initFormViews cancels progress itself.
     */
    private ViewState mState;

    /**
     * Top-level views that passed filtering, in field order; updateStates and dispatchAttach walk
     * only this list, so nested views are reached only through their top-level view.
     */
    ArrayList<FormView> mTopFormFields = new ArrayList<>();

    /**
     * Data name to every entity that uses it, since several fields may share a name; fields with
     * an empty or null data name are left out.
     */
    private HashMap<String, List<FormEntity>> mDataNameEntities = new HashMap<>();
    private HashMap<String, List<FormEntity>> mFieldNameEntities = new HashMap<>();

    /**
     * Hidden fields keyed by data name; unlike the two maps above, there is no emptiness check, so
     * a null data name becomes a null key, which HashMap accepts.
     */
    private HashMap<String, List<FormEntity>> hiddenFormFields = new HashMap<>();
    private Map<String, IFormDataModel> mHiddenEntities;

    public FormsPresenter(IViewType type, Parameters parameters) {
        super(type, parameters);
        mState = parameters.getViewState();

        ToolbarLayoutManager.ToolbarStyle toolbarStyle = new ToolbarLayoutManager.ToolbarStyle();
        // VIEW state gets no toolbar background, while ADD and EDIT get the nested-view drawable.
        toolbarStyle.setBackground(mState == ViewState.VIEW ? null : ResourcesUtils.getDrawableCompat(getContext(), R.drawable.forms_nested_view_toolbar));

        mFormViewProvider = new FormViewProvider(this, this, mState, toolbarStyle);
    }

    @Override
    public void setToolbarHandler(ToolbarHandler toolbarHandler) {
        super.setToolbarHandler(toolbarHandler);

        // The center of the toolbar shows the view type's name as plain text.
        CustomToolbarModel toolbarModel = new CustomToolbarModel();
        TextToolbarView textToolbarView = new TextToolbarView();
        textToolbarView.setText(getViewType().getName());
        toolbarModel.setCenterToolbarView(textToolbarView);
        toolbarHandler.setToolbarModel(toolbarModel);
    }

    @Override
    public void onViewAttach(LayoutManager layoutManager, Bundle bundle) {
        super.onViewAttach(layoutManager, bundle);
        // Runs after super.onViewAttach so that getLayoutManager returns the manager that was just
        // attached.
        initFormViews();
    }

    public void initFormViews() {
        // Assumes a FormsLayoutManager; any other manager type throws ClassCastException here,
        // outside the try block.
        ViewGroup mRoot = ((FormsLayoutManager) getLayoutManager()).getFormsContainer();

        try {
            // Keyed by field id in insertion order, so views appear in getFields order; a
            // duplicate id replaces the earlier entity here, although that entity stays in the
            // name maps.
            LinkedHashMap<Long, FormEntity> allLists = new LinkedHashMap<>();

            for (FormFieldModel field : getViewType().getFields()) {
                FormEntity entity = new FormEntity(field);
                allLists.put(field.getId(), entity);

                if (!TextUtils.isEmpty(field.getDataName())) {
                    if (mDataNameEntities.get(field.getDataName()) == null)
                        mDataNameEntities.put(field.getDataName(), new ArrayList<>());

                    mDataNameEntities.get(field.getDataName()).add(entity);
                }

                if (!TextUtils.isEmpty(field.getFieldName())) {
                    if (mFieldNameEntities.get(field.getFieldName()) == null)
                        mFieldNameEntities.put(field.getFieldName(), new ArrayList<>());

                    mFieldNameEntities.get(field.getFieldName()).add(entity);
                }

                // Enum constants are unique, so the identity comparison is enough.
                if (field.getTypeName() == FormFieldModel.TypeName.HIDDEN) {

                    if (hiddenFormFields.get(field.getDataName()) == null)
                        hiddenFormFields.put(field.getDataName(), new ArrayList<>());

                    hiddenFormFields.get(field.getDataName()).add(entity);
                }

            }

            ArrayList<FormEntity> topEntityList = new ArrayList<>();

            // Fields without a parent are top level, the rest are attached to their parent
            for (long id : allLists.keySet()) {
                FormEntity formEntity = allLists.get(id);

                // A parent id of 0 marks a top-level field. For example, with A (id 1, parent 0),
                // B (id 2, parent 1) and C (id 3, parent 9), A is top-level with child B, and C is
                // dropped because id 9 is not in allLists.
                if (formEntity.getModel().getParentFieldId() == 0) {
                    topEntityList.add(formEntity);
                } else {
                    FormEntity parent = allLists.get(formEntity.getModel().getParentFieldId());
                    if (parent != null)
                        parent.addChild(formEntity);
                }
            }

            for (FormEntity topEntry : topEntityList) {
                FormView formView = mFormViewProvider.getFormView(topEntry, getActivity());
                // A skipped view is not kept, so it never receives a state or an onAttach call.
                if (formView == null || shouldSkipFormView(formView)) {
                    continue;
                }

                // Loadable views receive the screen's parameters and view type before setState
                // runs on them.
                if (formView instanceof ILoadableView) {
                    ((ILoadableView) formView).setParentParameters(getParameters(), getViewType());
                }

                mTopFormFields.add(formView);

                // Only SingleView instances are placed in the container; other kept views still
                // receive a state and an onAttach call.
                if (formView instanceof FormView.SingleView) {
                    View view = ((FormView.SingleView) formView).getView(mRoot);
                    if (view != null) {
                        mRoot.addView(view);
                    }
                }
            }

            updateStates();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In ADD state the container is made visible and progress is cancelled here; in other
        // states the container's visibility is left as it was.
        if (mState == ViewState.ADD) {
            cancelProgress();
            mRoot.setVisibility(View.VISIBLE);
            dispatchAttach();
        } else {
            dispatchAttach();
        }
    }

    private void updateStates() {
        // The try block wraps the whole loop, so one setState that throws stops the remaining
        // views from getting their state.
        try {
            for (FormView formView : mTopFormFields) {
                formView.setState(mState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchAttach() {
        for (FormView formView : mTopFormFields) {
            formView.onAttach();
        }
    }


    /**
     * Only views whose shouldConsiderState is true are filtered. ADD checks isAtNew, EDIT checks
     * isAtEdit, and every other state checks isAtView. For example, a field with isAtNew true and
     * isAtEdit false shows when adding and is skipped when editing.
     */
    private boolean shouldSkipFormView(FormView formView) {
        boolean result = false;

        if (formView.shouldConsiderState()) {
            FormFieldModelProxy fieldModel = formView.getModel();
            switch (mState) {
                case ADD:
                    if (fieldModel.isAtNew()) {
                        result = false;
                    } else {
                        result = true;
                    }
                    break;
                case EDIT:
                    if (fieldModel.isAtEdit()) {
                        result = false;
                    } else {
                        result = true;
                    }
                    break;
                default:
                    if (fieldModel.isAtView()) {
                        result = false;
                    } else {
                        result = true;
                    }
                    break;
            }
        }

        return result;

    }


    @Override
    public void attachNestedScreen(Fragment f, int containerId) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(containerId, f);
        // Commits synchronously, so the fragment is in the container when this returns, and it
        // does not throw if the activity state has already been saved.
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public void showScreen(IFormFieldModel model, String cacheKey, String data, ViewState state) {

    }

    @Override
    public void submitActivityAndShowView(IFormFieldModel data) {
        // Always asks for the screen to close.
        submitActivity(data, true);
    }

    @Override
    public void submitActivity(IAction data, boolean closeScreen) {

        // Without both an action id and an action name nothing is sent, and the screen closes only
        // if closeScreen is set.
        if (TextUtils.isEmpty(data.getActionId()) || TextUtils.isEmpty(data.getActionName())) {
            if (closeScreen) {
                performSafeBackClick();
            }
            return;
        }

        showProgress();

        IAction queryData = data;
        // The auth check wraps the submit, and results arrive on the main thread. Success always
        // notifies departure data changes and goes back, whatever closeScreen is; failure only
        // cancels progress and logs, leaving the user on the form.
        addSubscription(Single.just(queryData)
                .compose(getAuthWatcher().withAuthCheckingSingle())
                .flatMap((finalData) -> getDataAdapter().submitAction(finalData))
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(aVoid -> {
                    cancelProgress();
                    this.notifyDepartureDataChanges();
                    performSafeBackClick();
                }, throwable -> {
                    cancelProgress();
                    Timber.e(throwable, "Error submit action");
                }));
    }

    @Override
    public void startScreen(Intent intent) {

    }

    @Override
    public void startLoadFile(String actionId) {

    }

    @Override
    public void showItemScreen(IClickable clickable) {

    }

    @Override
    public void getViewData(String viewId, IViewDataListener listener) {

        // View info is delivered to the listener on the main thread; errors are logged with a
        // message that includes the id, and the listener is not called.
        addSubscription(getDataAdapter().getViewInfoInteractor().getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(ExceptionLogSingleSubscriber.newInstance("Error loading view with id" + viewId, listener::onViewData)));
    }

    @Override
    public void handleActivity(Object o, AlsmaActivity alsmaActivity) {

    }

    @Override
    public void pickFile(String selected, IPickFileListener pickFileListener) {

    }

    @Override
    public void pickSingle(IFormFieldModel model, String itemId, String symbolicName, IIdentificable value, List<IIdentificable> exclude, IPickerSingleListener listener) {

    }

    @Override
    public void pickSingle(IFormFieldModel model, IPickerViewType<?> item, String symbolicName, IIdentificable value, List<IIdentificable> exclude, IPickerSingleListener listener) {

    }

    @Override
    public void pickSingle(IFormFieldModel model, IIdentificable value, List<IIdentificable> exclude, IPickerSingleListener listener) {

    }

    @Override
    public void pickMultipleBySn(IFormFieldModel model, String itemId, String symbolicName, List<IIdentificable> value, List<IIdentificable> exclude, IPickerMultipleListener listener) {

    }

    @Override
    public void pickMultiple(IFormFieldModel model, String itemId, String symbolicName, List<IIdentificable> value, List<IIdentificable> exclude, IPickerMultipleListener listener) {

    }

    @Override
    public void delete(IFormFieldModel formFieldModel) {

    }

    @Override
    public Activity getActivity() {
        // Delegates to the hosting fragment, so this returns null while the fragment is detached
        // from its activity.
        return getFragment().getActivity();
    }
}

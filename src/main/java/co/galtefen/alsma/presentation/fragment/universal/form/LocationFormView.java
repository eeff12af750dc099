/*
 * A form field that groups child location fields under one title and stores a latitude/longitude
 * pair as its own data. Each child is built by the form view provider and stacked in rootLayout.
 * Children get their values from an address picked on the map through the action button, from an
 * autocomplete suggestion routed through the helper's select listener, or from a picker opened by
 * onActionClick followed by a localized lookup. A child's depends_on values are gathered into a
 * JSON context for lookups, and filling a child clears and unlocks the children it affects. The
 * whole view stays hidden unless it can be visible and at least one child view is visible.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.GeoFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.data.response.ListExploreResponse;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.utils.AutocompleteHelper;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.databinding.LocationFormViewBinding;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class LocationFormView extends FormView implements FormView.SingleView, FormView.OnFillFormViewListener, FormView.HasMultipleSubmitData, IFormContainer {
    private static final String TAG = LocationFormView.class.getSimpleName();
    private final FormViewProvider mFormViewProvider;
    private IFormDataProvider mFormDataProvider;
    private AutocompleteHelper mAutocompleteHelper;
    private final IFormEventsHandler mFormEventsHandler;
    private LocationFormViewBinding mBinding;

    /**
     * Kept in the same order as the rows added to rootLayout; onFill and getContextForLocation
     * find children here by model id.
     */
    private ArrayList<FormView> mChildren;
    /**
     * Holds the localized-lookup subscriptions started in onActionClick so that onDestroy can
     * cancel them together.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public LocationFormView(FormEntity model, FormViewProvider formViewProvider, IFormEventsHandler eventsHandler, IFormDataProvider formDataProvider) {
        super(model);

        mFormViewProvider = formViewProvider;
        mFormDataProvider = formDataProvider;
        mAutocompleteHelper = new AutocompleteHelper();
        // mOnSelectItemListener is declared further down, but instance field initializers run
        // before the constructor body, so it is already set here.
        mAutocompleteHelper.setOnSelectItemListener(mOnSelectItemListener);
        mFormEventsHandler = eventsHandler;
        // The layout is inflated from the shared application context with a null parent, because
        // no parent view exists yet when the constructor runs.
        Context context = AbsContext.getInstance().getContext();

        mBinding = LocationFormViewBinding.inflate(LayoutInflater.from(context), null, false);
        mChildren = new ArrayList<>();
        mBinding.title.setText(model.getModel().getName());

        List<FormEntity> childFormEntities = model.getChildFormEntities();
        // Only the final child gets isLast true. For example, with three children only index 2 is
        // marked last, and only if it is a TypablePickerTextFormView.
        for (int i = 0; i < childFormEntities.size(); i++) {
            FormEntity child = childFormEntities.get(i);
            addChild(child, i == childFormEntities.size() - 1);
        }

        mBinding.actionButtonLayout.setOnClickListener(v -> {
            MapViewType mapViewType = new MapViewType();
            // Any coordinates already stored are handed to the map picker; with no data yet, null
            // is passed instead.
            GeoFormDataModel dataModel = getData();
            ICoordinatable coordinatable = null;
            if (dataModel != null) {
                coordinatable = new ICoordinatable.Stub(dataModel.getLat(), dataModel.getLon());
            }
            formDataProvider.pickSingle(getModel(), mapViewType, null, coordinatable, null, selectedItem -> {
                // Only an address response is handled and any other selection is ignored; the
                // children are filled from the address before the entity's data is replaced with
                // the picked coordinates.
                if (selectedItem instanceof CheckAndGetAddressResponse) {
                    fillChildrenWithAddress((CheckAndGetAddressResponse) selectedItem);
                    getFormEntity().setData(new GeoFormDataModel(
                            ((CheckAndGetAddressResponse) selectedItem).getLatitude(),
                            ((CheckAndGetAddressResponse) selectedItem).getLongitude())
                    );
                }
            });
        });
        Glide.with(context).load(ImageData.ofImaginable(getModel())).into(mBinding.image);
    }

    @Override
    protected GeoFormDataModel getData() {
        // Relies on the entity's data being a GeoFormDataModel or null; any other type throws
        // ClassCastException.
        return (GeoFormDataModel) super.getData();
    }

    @Override
    public View getView(ViewGroup parentView) {
        // parentView is ignored and the same root, inflated once in the constructor, is returned
        // on every call.
        return mBinding.getRoot();
    }

    /**
     * Each child must implement SingleView or the cast below throws. Fill-capable children report
     * to onFill, and every child starts with this view's language.
     */
    public void addChild(FormEntity child, boolean isLast) {
        FormView childView = mFormViewProvider.getFormView(child);
        if (childView instanceof FillFormView) {
            ((FillFormView) childView).setOnFillFormViewListener(this);
        }
        childView.setCurrentLangsEntity(getCurrentLangsEntity());
        if (childView instanceof TypablePickerTextFormView) {
            ((TypablePickerTextFormView) childView).setLast(isLast);
        }
        mBinding.rootLayout.addView(((SingleView) childView).getView(mBinding.rootLayout));
        mChildren.add(childView);
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);

        // The helper receives the current language id, or null when no language is set.
        mAutocompleteHelper.setCurrentLang(getCurrentLanguageId().orElse(null));

        for (FormView child : mChildren) {
            child.setCurrentLangsEntity(currentLangsEntity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAutocompleteHelper != null) {
            mAutocompleteHelper.reset();
        }
        // A CompositeSubscription that has been unsubscribed also unsubscribes anything added to
        // it later, so late lookup callbacks cannot keep running.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        Context context = AbsContext.getInstance().getContext();
        // VIEW hides the action button and EDIT shows it. Any other state leaves the button and title
        // background as they were.
        switch (state) {
            case VIEW:
                mBinding.actionButtonLayout.setVisibility(View.GONE);
                mBinding.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                // Entering VIEW drops any pending autocomplete state in the helper.
                if (mAutocompleteHelper != null) {
                    mAutocompleteHelper.reset();
                }
                break;
            case EDIT:
                mBinding.actionButtonLayout.setVisibility(View.VISIBLE);
                mBinding.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.form_fields_color));
                break;
        }
        // Children must take the new state before checkLocationVisibility runs, since it reads the
        // children's current view visibility.
        for (FormView view : mChildren) {
            view.setState(state);
        }
        mBinding.titleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
        checkLocationVisibility();
    }

    @Override
    public void onFill(FormView formView) {
        // For each id in the filled field's affect_on list, the matching children are unlocked for
        // that field. Outside VIEW, and only when the value did not come from explore, picker
        // children are cleared first. Example: field 10 with affect_on [20, 30] clears children 20
        // and 30 if they are pickers, then unlocks both for dependency 10.
        for (long itemId : formView.getModel().getAffect_on()) {
            for (FormView targetView : mChildren) {
                if (itemId == targetView.getModel().getId()) {
                    if (getState() != ViewState.VIEW && !formView.getFormEntity().isDataFromExplore()) {
                        if (targetView instanceof TypablePickerTextFormView) {
                            ((TypablePickerTextFormView) targetView).clear();
                        }
                    }
                    targetView.setUnlockDependency(formView.getModel().getId(), true);
                }
            }
        }
    }

    @NonNull
    @Override
    public List<FormView> getChildren() {
        return mChildren;
    }

    @Override
    public void invokeAutocomplete(String text, FormView formView) {
        mAutocompleteHelper.invokeAutocomplete(text, formView, getContextForLocation(formView));
    }

    @Override
    public void onActionClick(FormView formView) {
        // Callers must pass a TypablePickerTextFormView; any other view throws ClassCastException
        // here.
        TypablePickerTextFormView pickerTextFormView = ((TypablePickerTextFormView) formView);
        // The context is stored on the model so that both the picker and the later
        // getLocalizedValue call see the values of the fields this one depends on.
        formView.getModel().setContext(getContextForLocation(formView));
        LocaleEntityDataModel localeModel = pickerTextFormView.getLocaleEntityDataModel();

        IIdentificable identificable = null;
        // A null id or "0" counts as no current selection, so no preselected item is passed to the
        // picker.
        if (localeModel != null && localeModel.getId() != null && !localeModel.getId().equals("0")) {
            identificable = new IIdentificable.Stub(localeModel.getId());
        }

        mFormDataProvider.pickSingle(formView.getModel(), identificable, null, selectedItem -> {
            // A bare Stub result is skipped. For other results the localized item is fetched, and
            // only its first entry fills the calling field; an empty or null list does nothing,
            // and errors are only logged.
            if (!(selectedItem instanceof IIdentificable.Stub)) {
                mCompositeSubscription.add(mAutocompleteHelper.getLocalizedValue(selectedItem.getItemId(), formView, formView.getModel().getContext())
                        .subscribe((ListExploreResponse response) -> {
                            List<AutocompleteListItem> items = response.getItems();
                            if (items == null || items.size() == 0) {
                                return;
                            }
                            fillChildrenFromAutocomplete(formView, items.get(0));
                        }, throwable -> Timber.e("Error get localized values")));
            }
        });
    }

    @NonNull
    private JsonObject getContextForLocation(FormView formView) {
        // Builds one property per depends_on child that holds a real selection, keyed by that
        // child's data name. Example: depends_on [5], where child 5 has data name "a" and id "12",
        // gives {"a":"12"}; a child with id "0" or null adds nothing.
        JsonObject jsonObject = new JsonObject();
        for (long id : formView.getModel().getDepends_on()) {
            for (FormView targetView : mChildren) {
                if (id == targetView.getModel().getId()) {
                    // Every child matched through depends_on is assumed to be a
                    // TypablePickerTextFormView.
                    LocaleEntityDataModel localeModel = ((TypablePickerTextFormView) targetView).getLocaleEntityDataModel();
                    if (localeModel != null && localeModel.getId() != null && !localeModel.getId().equals("0")) {
                        jsonObject.addProperty(targetView.getModel().getDataName(), localeModel.getId());
                    }
                }
            }
        }
        return jsonObject;
    }

    @Override
    public Map<String, IFormDataModel> getSubmitData() {
        // Single-value children are keyed by their data name and multi-value children are merged
        // in. This view's own coordinates go in last, so they replace any child entry with the
        // same data name. Collecting the data also resets the helper.
        Map<String, IFormDataModel> result = new HashMap<>();
        for (FormView view : mChildren) {
            if (view instanceof HasSubmitData) {
                result.put(view.getModel().getDataName(), ((HasSubmitData) view).getSubmitData());
            } else if (view instanceof HasMultipleSubmitData) {
                result.putAll(((HasMultipleSubmitData) view).getSubmitData());
            }
        }
        result.put(getModel().getDataName(), getData());
        if (mAutocompleteHelper != null) {
            mAutocompleteHelper.reset();
        }
        return result;
    }

    private void fillChildrenWithAddress(CheckAndGetAddressResponse response) {
        // When the response carries no data, the children are left untouched.
        ExploreItemField field = response.getData();
        if (field != null) {
            for (FormView view : mChildren) {
                if (view instanceof TypablePickerTextFormView) {
                    String extraCode = view.getModel().getDataName();
                    ExploreItemField.LocationEntry entry = field.getLocationEntryByDataName(extraCode);
                    // A child with no matching entry is cleared so that no value from an earlier
                    // address remains.
                    if (entry == null) {
                        ((TypablePickerTextFormView) view).clear();
                    } else {
                        ((TypablePickerTextFormView) view).setAutocompleteData(entry);
                    }
                }
            }
        }
    }

    private void fillChildrenFromAutocomplete(FormView formView, AutocompleteListItem autocompleteListItem) {
        // Only picker fields are filled; any other view is left as it is.
        if (formView instanceof TypablePickerTextFormView) {
            String extraCode = formView.getModel().getDataName();
            ExploreItemField.LocationEntry entry = autocompleteListItem.getFields().getLocationEntryByDataName(extraCode);
            if (entry == null) {
                ((TypablePickerTextFormView) formView).clear();
            } else {
                ((TypablePickerTextFormView) formView).setAutocompleteData(entry);
            }
        }
    }

    /**
     * We have hidden checkVisibility for this field, so we should do this check
     */
    final void fillChildrenFromAutocomplete(AutocompleteListItem autocompleteListItem) {
        // A null suggestion fills nothing, and only the visibility is recomputed.
        if (autocompleteListItem == null) {
            checkLocationVisibility();
            return;
        }
        if (mFormDataProvider != null) {
            Keyboard.hideKeyboard(mFormDataProvider.getActivity());
        }
        for (FormView view : mChildren) {
            fillChildrenFromAutocomplete(view, autocompleteListItem);
        }
        checkLocationVisibility();
    }

    /**
     * Left empty; this view's visibility is set only by checkLocationVisibility, which also takes
     * the children into account.
     */
    @Override
    protected void checkVisibility() {
    }

    protected void checkLocationVisibility() {
        // The root is VISIBLE only when canVisible() is true and at least one child view is
        // VISIBLE. With no children, all children GONE, or every child view null, the root becomes
        // GONE.
        boolean visible = canVisible();
        boolean childViewVisible = false;
        if (visible) {
            for (FormView formView : mChildren) {
                View view = ((SingleView) formView).getView(null);
                if (view != null) {
                    childViewVisible = childViewVisible | (view.getVisibility() == View.VISIBLE);
                }
            }
        }
        final int visibility = (!visible || !childViewVisible) ? View.GONE : View.VISIBLE;
        mBinding.getRoot().setVisibility(visibility);
    }

    @Override
    public void onFinishUpdate() {
        // Children finish their updates first so that their visibility is final before it is
        // checked.
        super.onFinishUpdate();
        for (FormView formView : mChildren) {
            formView.onFinishUpdate();
        }
        checkLocationVisibility();
    }

    /**
     * Routes helper selections to the package-level overload, which hides the keyboard before
     * filling the children.
     */
    private OnSelectItemListener mOnSelectItemListener = autocompleteListItem -> fillChildrenFromAutocomplete(autocompleteListItem);

    public interface OnSelectItemListener {
        void onSelect(AutocompleteListItem autocompleteListItem);
    }
}

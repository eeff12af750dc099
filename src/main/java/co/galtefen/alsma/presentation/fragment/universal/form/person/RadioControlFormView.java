/*
 * Renders a form field as a grid of option buttons, three per row, one button for each child form
 * entity, and keeps one option selected. An option is picked either by a click or by matching the
 * form's stored string value against a button's tag. Picking one restyles every button, hides
 * every nested layout, shows the layout for that option and attaches its nested form views. Only
 * single-line-text options get a nested layout, built through the view provider on the first
 * getView call. getSubmitData writes the selected option's data name under this form's data name
 * and merges in the submit data of that option's nested views.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.person;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer;
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.databinding.FormViewRadioControlBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioControlFormView extends FormView
        implements FormView.SingleView,
        FormView.HasMultipleSubmitData,
        ILoadableView,
        IFormContainer {

    /**
     * Creates the nested FormViews for each option's item entities in addChild; a null result is
     * skipped.
     */
    private final FormViewProvider              mFormViewProvider;
    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    /**
     * Null until the first getView call, and used as the marker that the grid and nested layouts
     * already exist, so they are built only once.
     */
    public FormViewRadioControlBinding mBinding;

    /**
     * Stored by setParentParameters and handed to nested loadable views when addChild creates
     * them; a later call does not reach views that already exist.
     */
    private @Nullable Parameters mParameters;
    private @Nullable IViewType mParentViewType;

    /**
     * Maps an option's model id to the vertical layout holding its nested views; only
     * single-line-text options get an entry, and both maps are created on the first getView call.
     */
    HashMap<Long, LinearLayout> mItemLayouts;
    /**
     * Uses the same keys as mItemLayouts and maps each to the nested FormViews built for that
     * option; getChildren, setState and getSubmitData read it.
     */
    HashMap<Long, List<FormView>> mItemForms;
    /**
     * The option whose data name is submitted; it stays null until a button is clicked or the
     * stored value matches an option, and while null getSubmitData returns an empty map.
     */
    private @Nullable FormFieldModel mCurrentSelectedFormField;

    public RadioControlFormView(FormEntity formEntity,
                                ToolbarLayoutManager.ToolbarStyle toolbarStyle,
                                FormViewProvider formViewProvider
    ) {
        super(formEntity);
        mToolbarStyle = toolbarStyle;
        mFormViewProvider = formViewProvider;
    }

    @Override
    public @Nullable View getView(ViewGroup container) {
        // The binding is assigned before the loop below because addControlButton, addChild and
        // getAsDp call getView(null), which then returns the existing root without touching the
        // null container.
        if(mBinding == null) {
            mItemLayouts = new HashMap<>();
            mItemForms = new HashMap<>();

            LayoutInflater inflater =
                    (LayoutInflater)container.getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);

            mBinding = FormViewRadioControlBinding.inflate(
                    LayoutInflater.from(container.getContext()),
                    container, false);

            mBinding.setHasTitle(hasTitle());
            mBinding.setToolbarStyle(mToolbarStyle);
            mBinding.setTitle(getModel().getName());

            mBinding.setTitleLeftImage(ImageData.ofImaginable(getModel()));
            mBinding.setTitleImagePlaceholder(new DrawablePlaceholder());

            // Setting data on this entity later re-runs onItemDataSet, which reselects the button
            // that matches the stored value.
            getFormEntity().setOnDataSetListener(this::onItemDataSet);

            int size = getFormEntity().getChildFormEntities().size();
            final int colCount = 3;
            // One row more than size/3 is requested, so both 7 options and 6 options give 2 + 1 =
            // 3 rows.
            int rowCount = size/colCount;
            mBinding.controlButtonsLayout.setColumnCount(colCount);
            mBinding.controlButtonsLayout.setRowCount(rowCount+1);
            // Each child adds exactly one button, so a button's index in the grid equals its
            // child's position in the entity list.
            for(FormEntity child : getFormEntity().getChildFormEntities()) {
                addControlButton(child);
                addChild(child);
            }
            mBinding.executePendingBindings();

            // Applies the state's visibility and the initial selection now that the buttons exist.
            checkVisibility();
        }

        return mBinding.getRoot();
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
        // Views built later get the current language in addChild, so only views that already exist
        // need it here.
        Stream.of(getChildren())
                .forEach(formView ->
                        formView.setCurrentLangsEntity(currentLangsEntity));
    }

    @NonNull
    @Override
    public List<FormView> getChildren() {
        // Before the first getView there are no nested views; otherwise the result is a new list
        // of every nested view across all options.
        if(mItemForms == null) return Collections.emptyList();
        Collection<List<FormView>> values = mItemForms.values();
        return values.isEmpty() ?
                Collections.emptyList() :
                Stream.of(values)
                        .flatMap(Stream::of)
                        .collect(ArrayList::new,
                                ArrayList::add);
    }

    @Override
    protected void checkVisibility() {
        if(mBinding != null) {
            // In VIEW state the buttons and toolbar are hidden. In any other state the stored
            // option is selected again, or the first one when no data is set.
            switch (getState()) {
                case VIEW:
                    mBinding.controlButtonsLayout.setVisibility(View.GONE);
                    mBinding.toolbar.setVisibility(View.GONE);
                    break;
                default:
                    mBinding.controlButtonsLayout.setVisibility(View.VISIBLE);
                    mBinding.toolbar.setVisibility(View.VISIBLE);
                    // onItemDataSet ignores its argument and reads the stored value itself, so
                    // null is enough here.
                    if(getData() != null)
                        onItemDataSet(null);
                    else
                        selectFirst();
                    break;
            }
        }
    }

    private void selectFirst() {
        // The first option is selected by its data name, through the same path that a stored value
        // takes.
        List<FormEntity> childFormEntities = getFormEntity().getChildFormEntities();
        if(childFormEntities != null && !childFormEntities.isEmpty())
            selectRadioButton(childFormEntities.get(0).getModel().getDataName());
    }

    @Override
    public void setState(ViewState newState) {
        super.setState(newState);
        // Nested views created later take the current state in addChild, so only the existing ones
        // are updated here.
        if(mItemForms != null)
            for(List<FormView> forms : mItemForms.values())
                for(FormView view : forms)
                    view.setState(newState);
    }

    @Override
    public void setParentParameters(Parameters parameters, IViewType viewType) {
        mParameters = parameters;
        mParentViewType = viewType;
    }

    private void addControlButton(FormEntity childEntity) {
        // Runs while getView is building, so getView(null) returns the already inflated root and
        // its context.
        Context context = getView(null).getContext();

        AbsTextView view = new AbsTextView(context);

        final float mListItemHeight = 26.9f;
        final float mListItemWidth = 109f;

        // Width and height are given in dp and converted to pixels; the margins below are set in
        // raw pixels.
        int height = getAsDp(mListItemHeight);
        int width  = getAsDp(mListItemWidth);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.height = height;
        params.width = width;

        int sideMargins = 8;

        params.rightMargin = sideMargins;
        params.leftMargin = sideMargins;
        params.topMargin = sideMargins;
        params.bottomMargin = sideMargins;
        params.setGravity(Gravity.CENTER);

        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);

        view.setTextColor(context.getResources().getColor(R.color.login_btn_text_color));

        view.setTypeface(FontsHelper
                .getTypeFace(context, context.getString(R.string.medium)));

        // View.setBackground exists only from API 16, so older devices keep the default
        // background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setBackground(context.getResources()
                    .getDrawable(R.drawable.form_view_radio_control_rounded_button_selector));
        }
        view.setText(childEntity.getModel().getName());
        // The tag holds the option's data name; selectRadioButton finds the button by comparing
        // this tag with the stored string value.
        view.setTag(childEntity.getModel().getDataName());
        // A click records the option's real model as the submitted selection before restyling, so
        // getSubmitData reflects the tap even when no data is stored.
        View.OnClickListener listener = v -> {
            mCurrentSelectedFormField = childEntity.getModel().getRealModel();
            selectRadioButtonBy((AbsTextView) v, childEntity.getModel().getId());
        };
        view.setOnClickListener(listener);
        mBinding.controlButtonsLayout.addView(view);
    }

    private void addChild(FormEntity childEntity) {
        // Options of any other type get only a button, with no layout and no item forms, so
        // selecting them shows nothing below the grid.
        if(childEntity.getModel().getTypeName() ==
                FormFieldModel.TypeName.SINGLE_LINE_TEXT) {
            // Data set on any item entity also re-syncs the selected button from this form's own
            // stored value.
            for (FormEntity entity : childEntity.getChildFormEntities())
                entity.setOnDataSetListener(this::onItemDataSet);

            final LinearLayout layout = new LinearLayout(
                    getView(null).getContext());
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            ((ViewGroup) mBinding.getRoot())
                    .addView(layout);
            mItemLayouts.put(
                    childEntity.getModel().getId(), layout);

            List<FormView> views = new ArrayList<>();

            for (FormEntity itemEntity : childEntity.getChildFormEntities()) {
                FormView formView = mFormViewProvider.getFormView(itemEntity);
                if(formView == null) continue;

                views.add(formView);
                formView.setCurrentLangsEntity(getCurrentLangsEntity());
                if(formView instanceof ILoadableView)
                    ((ILoadableView) formView).setParentParameters(mParameters, mParentViewType);
                // Only SingleView instances add a view to the layout; the others are still kept
                // for state, language and submit data.
                if(formView instanceof FormView.SingleView)
                    layout.addView(((FormView.SingleView) formView).getView(layout));
                formView.setState(getState());
            }
            mItemForms.put(childEntity.getModel().getId(), views);
        }
    }

    private void selectRadioButtonBy(AbsTextView button, long childEntityModelId) {
        // Selection is exclusive: every layout is hidden and every button is reset to the normal
        // background and field text color before the chosen one is highlighted.
        for(LinearLayout layout : mItemLayouts.values())
            layout.setVisibility(View.GONE);

        for(int i = 0; i < mBinding.controlButtonsLayout.getChildCount(); i++) {
            View view = mBinding.controlButtonsLayout.getChildAt(i);
            view.setBackgroundResource(R.drawable.form_view_radio_control_rounded_button_normal);
            ((AbsTextView) view).setTextColor(view.getResources()
                    .getColor(R.color.form_fields_text_color));
        }
        // Null when no button matched; then every button stays in the normal style.
        if(button != null) {
            button.setBackgroundResource(R.drawable.login_rounded_button_normal);
            button.setTextColor(getView(null).getResources()
                    .getColor(R.color.login_btn_text_color));
        }

        // There is no layout for -1 or for options without item forms, so in those cases nothing
        // is shown.
        LinearLayout layout = mItemLayouts.get(childEntityModelId);
        if(layout != null) {
            layout.setVisibility(View.VISIBLE);

            List<FormView> views = mItemForms.get(childEntityModelId);
            if(views != null)
                for (FormView view : views) view.onAttach();
        }
    }

    @Override
    public void onFinishUpdate() {
        super.onFinishUpdate();
        Stream.of(getChildren()).forEach(FormView::onFinishUpdate);
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; at a density of
     * 2.0, 26.9 dp gives 53.8, which becomes 53 px.
     */
    private int getAsDp(float value) {
        return (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getView(null).getContext()
                        .getResources()
                        .getDisplayMetrics());
    }

    /**
     * Serves as the data-set listener for this entity and for the nested item entities; it ignores
     * its argument and follows this form's own value, which it casts to StringFormDataModel.
     */
    final void onItemDataSet(Object dataName) {
        if(getData() != null) {
            StringFormDataModel dataParent = (StringFormDataModel) getData();

            selectRadioButton(dataParent.getValue());
        }
    }

    private void selectRadioButton(String name) {
        // Stays -1 when no child's data name equals name, and if several children match, the last
        // one wins; both lookups below run only while form data is set.
        long itemModelId = -1;
        for(FormEntity child : getFormEntity().getChildFormEntities())
            if(getData() != null)
                if(child.getModel().getDataName().equals(name)) {
                    itemModelId = child.getModel().getId();
                    mCurrentSelectedFormField = child.getModel().getRealModel();
                }
        AbsTextView controlButton = null;
        for(int i = 0; i < mBinding.controlButtonsLayout.getChildCount(); i++) {
            View controlButtonView = mBinding.controlButtonsLayout.getChildAt(i);
            if(controlButtonView == null) continue;

            if(getData() != null)
                if(controlButtonView.getTag() != null)
                    if(controlButtonView.getTag().equals(name))
                        controlButton = (AbsTextView) controlButtonView;
        }
        // When -1 and null are passed, every nested layout is hidden and every button stays in the
        // normal style.
        selectRadioButtonBy(controlButton, itemModelId);
    }

    private void setCurrentItem(FormEntity itemEntity) {
        for(View view : mItemLayouts.values())
            view.setVisibility(View.GONE);
        mItemLayouts.get(itemEntity.getModel().getId()).setVisibility(View.VISIBLE);
    }

    @Override
    public Map<String, IFormDataModel> getSubmitData() {
        final Map<String, IFormDataModel> map = new HashMap<>();
        // Nothing is submitted, not even this form's own key, until an option has been chosen.
        if(mCurrentSelectedFormField != null) {
            StringFormDataModel dataParent =
                    new StringFormDataModel();
            dataParent.setValue(
                    mCurrentSelectedFormField.getDataName());

            // For example, choosing an option whose data name is "b" submits a string model
            // holding "b" under this form's data name.
            map.put(getModel().getDataName(), dataParent);

            List<FormView> views = mItemForms.get(mCurrentSelectedFormField.getId());
            // Only single-line-text options have nested item forms
            if (views != null) {
                for (FormView view : views) {
                    // Single-value views are stored under their own data name.
                    if (view instanceof FormView.HasSubmitData) {
                        map.put(view.getModel().getDataName(),
                                ((FormView.HasSubmitData) view).getSubmitData());
                    } else if (view instanceof FormView.HasMultipleSubmitData) {
                        // Entries from multi-value views are merged in, and a repeated key
                        // overwrites the value stored earlier.
                        map.putAll(((FormView.HasMultipleSubmitData) view).getSubmitData());
                    }
                }
            }
        }
        return map;
    }
}

/*
 * Shows one picked entity as a text field, lets the user pick a new one or clear it in ADD and
 * EDIT states, and submits only the picked id. Data set on the FormEntity reaches the data-set
 * listener, which merges it into mSavedData: an id plus at most one name per language id. A tap on
 * the text opens dataProvider.pickSingle; the result resets mSavedData, is stored on the entity,
 * and is rendered by installData. installData also runs from onFinishUpdate, and checkVisibility
 * then decides whether the remove button and the whole view are shown.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.EntityMultiLocaleDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PickerTextFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData {
    private View mView;
    private AbsTextView mText;
    private AbsTextView mTitle;
    private ImageView mTitleIcon;
    private View mTitleLayout;
    private final View mRemoveView;
    private View mTopSeparator;
    private View mBottomSeparator;

    /**
     * Cached selection: the id that getSubmitData sends, and the localized names that installData
     * reads.
     */
    private EntityMultiLocaleDataModel mSavedData = new EntityMultiLocaleDataModel();
    /**
     * Set right after a pick so that the next installData shows the first stored name whatever its
     * language; installData clears it again.
     */
    private boolean hasNewData = false;

    public PickerTextFormView(@NonNull FormEntity field,
                              @NonNull ViewState viewState,
                              @NonNull IFormDataProvider dataProvider) {
        super(field, viewState);

        field.setOnDataSetListener(data -> {
            EntityFormDataModel pickerData = (EntityFormDataModel) data;
            if (data != null && ((EntityFormDataModel) data).getId() != null) {
                // Names are merged only while no id is stored or the incoming id matches it. For
                // example, with "5" stored, data for "7" changes nothing.
                if (mSavedData.getId() == null || mSavedData.getId().equals(pickerData.getId())) {
                    mSavedData.setId(pickerData.getId());
                    if (mSavedData.getName() == null)
                        mSavedData.setName(new ArrayList<>());

                    final Long keyLocalizationValue;
                    // Incoming data without a language id is filed under the current language; if
                    // neither is known, no name is added.
                    if (pickerData.getLanguageId() == null) {
                        keyLocalizationValue = getCurrentLanguageId().orElse(null);
                    } else
                        keyLocalizationValue = pickerData.getLanguageId();

                    // Only the first name for a language is kept: an existing container with that
                    // language id blocks the new one.
                    if (keyLocalizationValue != null)
                        Stream.of(mSavedData.getName())
                                .filter(value -> value.getLangId().equals(keyLocalizationValue))
                                .findFirst()
                                .executeIfAbsent(() -> mSavedData.getName().add(new StringMultilocaleDataContainer(
                                        keyLocalizationValue,
                                        pickerData.getName()
                                )));
                }
            }
        });

        mView = ((LayoutInflater) AbsContext.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.picker_form_view_text, null);
        mText = mView.findViewById(R.id.text);
        mTitle = mView.findViewById(R.id.title);
        mTitleIcon = mView.findViewById(R.id.image);
        mTitleLayout = mView.findViewById(R.id.title_layout);
        mRemoveView = mView.findViewById(R.id.image_remove);
        // Clears the selection: the names and the shown text are emptied, and checkVisibility then
        // hides the remove button because the text is empty.
        mRemoveView.setOnClickListener(v -> {
            mSavedData.setId("0");            // these fields need for PICKER SINGLE to submit data to server
            mSavedData.setName(new ArrayList<>());
            setText(null);
            checkVisibility();
        });
        mTopSeparator = mView.findViewById(R.id.top_separator);
        mBottomSeparator = mView.findViewById(R.id.bottom_separator);

        mTitle.setText(getModel().getName());
        mText.setHintCompat(SR.type_here);

        Glide.with(mTitleIcon.getContext())
                .load(ImageData.ofImaginable(getModel()))
                .into(mTitleIcon);


        mText.setOnClickListener(v -> {
            // Picking works only in editable states; in VIEW a tap does nothing.
            if (getState() == ViewState.ADD || getState() == ViewState.EDIT) {
                EntityFormDataModel data = (EntityFormDataModel) field.getData();
                IIdentificable currentValue = null;
                // The entity's current id, if any, is wrapped in a Stub and passed to pickSingle
                // as the current value.
                if (data != null && data.getId() != null)
                    currentValue = new IIdentificable.Stub(data.getId());
                dataProvider.pickSingle(getModel(), currentValue, null, (IIdentificable result) -> {
                    // A Stub result returns early, leaving the saved data and the entity
                    // untouched.
                    if (result instanceof IIdentificable.Stub) return;
                    // Emptying the id and names lets the id check in the data-set listener accept
                    // the newly picked entity's id, instead of ignoring it as a different one.
                    mSavedData.setId(null);
                    mSavedData.setName(null);
                    getFormEntity().setData(ModelsConverter.toEntityDataModel(result));
                    hasNewData = true;
                    installData();
                });
            }
        });
    }

    @Override
    public View getView(ViewGroup parent) {
        return mView;
    }

    @Override
    public void onFinishUpdate() {
        super.onFinishUpdate();
        installData();
    }

    private void installData() {
        String text = null;
        // With a current language entity, the text comes from the saved localized names; without
        // one, it falls back to the plain name of the form data.
        if(getCurrentLangsEntity().isPresent()) {
            long selectedLangId = getCurrentLanguageId().orElse(null);
            List<StringMultilocaleDataContainer> texts = mSavedData.getName();
            if (texts != null && !texts.isEmpty()) {
                // Picks the name in the selected language or, right after a pick, simply the first
                // name. For example, with names [(1,"A"),(2,"B")] and language 2, this gives "B",
                // or "A" when hasNewData is set.
                text = Stream.of(texts)
                        .filter(value -> value.getLangId() == selectedLangId || hasNewData)
                        .findFirst()
                        .map(MultiLocaleDataContainer::getValue).orElse(null);
            }
        } else if (getData() != null)
            text = getData().getName();

        // Reset here so that only one render ignores the language.
        hasNewData = false;
        setText(text);
        checkVisibility();
    }

    @Override
    public EntityFormDataModel getSubmitData() {
        // Only the id is submitted: "0" after the remove button, or null if nothing was stored.
        EntityFormDataModel data = new EntityFormDataModel();
        data.setId(mSavedData.getId());
        return data;
    }


    @Override
    protected EntityFormDataModel getData() {
        return (EntityFormDataModel) super.getData();
    }

    private void setText(String text) {
        mText.setText(text);
    }

    @Override
    public void setState(@NonNull ViewState state) {
        super.setState(state);
        // ADD and EDIT show the separators, a tinted title, edit padding and a drop-down icon;
        // VIEW removes them and uses view padding.
        switch (state) {
            case ADD:
            case EDIT:
                mTopSeparator.setVisibility(View.VISIBLE);
                mBottomSeparator.setVisibility(View.VISIBLE);
                mTitleLayout.setBackgroundResource(R.color.form_fields_color);
                mText.setPadding(
                        mText.getPaddingLeft(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_top),
                        mText.getPaddingRight(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_bottom));
                mText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_country_drop_down, 0);
                break;
            case VIEW:
                mTopSeparator.setVisibility(View.GONE);
                mBottomSeparator.setVisibility(View.GONE);
                mTitleLayout.setBackgroundResource(R.color.white);
                mText.setPadding(
                        mText.getPaddingLeft(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_text_padding_top),
                        mText.getPaddingRight(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_text_padding_bottom));
                mText.setCompoundDrawables(null, null, null, null);
                break;
        }
        // Applied after every state change, so the title row stays hidden whenever hasTitle is
        // false.
        mTitleLayout.setVisibility(!hasTitle() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void checkVisibility() {
        boolean isEmpty = TextUtils.isEmpty(mText.getText());
        // The remove button needs both some text and an editable state.
        mRemoveView.setVisibility(!isEmpty && getState() != ViewState.VIEW ? View.VISIBLE : View.GONE);

        // In VIEW an empty field hides the whole view and skips the base visibility check;
        // otherwise the view is shown and the base check runs.
        if (getState() == ViewState.VIEW && isEmpty)
            mView.setVisibility(View.GONE);
        else {
            mView.setVisibility(View.VISIBLE);
            super.checkVisibility();
        }

    }
}

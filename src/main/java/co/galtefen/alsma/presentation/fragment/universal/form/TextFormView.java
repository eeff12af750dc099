/*
 * Shows one multi-language text field of a form, either as read-only text or as an edit box, and
 * collects what the user types for each language. The constructor inflates the layout, applies the
 * model's font styles and registers invalidateView as the data listener, so every new data set
 * refreshes the widgets. setState switches the widgets between the read-only and editable layouts,
 * while mSavedData holds the per-language values being edited. getSubmitData first stores the edit
 * box's text under the current language through onSaveData, then returns that collected model, and
 * validate checks the edit box's length against the model's limits.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.style.text.FontSize;
import co.galtefen.alsma.data.model.form.style.text.FontStyle;
import co.galtefen.alsma.data.model.form.style.text.ITextFieldStyle;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.FontsHelper;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("TypeMayBeWeakened")
public class TextFormView extends FormView
        implements FormView.SingleView, FormView.HasSubmitData<TextLocaleFormDataModel>, IValidateFormVew, FormView.MultiLanguageView{

    /**
     * Longest saved value shown in full as the edit box's hint; a 150-character value becomes its
     * first 100 characters plus "...", 103 in all.
     */
    private static final int MAX_HINT_SIZE = 100;

    private View mView;
    private AbsTextView mText;
    private AbsEditText mEditText;
    private AbsTextView mTitle;
    private ImageView mTitleIcon;
    /**
     * Per-language values edited in this view, kept apart from the model returned by getData;
     * clear replaces it with an empty model.
     */
    private TextLocaleFormDataModel mSavedData = new TextLocaleFormDataModel();
    private View mTitleLayout;
    private View mTopSeparator;
    private View mBottomSeparator;
    private TextPaint mTextPaint;
    @SuppressWarnings("FieldCanBeLocal")
    private int minCount;
    @SuppressWarnings("FieldCanBeLocal")
    private int maxCount;

    public TextFormView(FormEntity field, Context activityContext){
        super(field);
        // The character limits are read once here, so validate uses the model's values as they
        // were when the view was built.
        minCount = field.getModel().getMinCharLength();
        maxCount = field.getModel().getMaxCharLength();
        // The listener is registered before the views below are looked up; if it fired before
        // then, invalidateView would find mEditText null and do nothing.
        field.setOnDataSetListener(model -> invalidateView());
        LayoutInflater li = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = li.inflate(R.layout.form_view_text, null);
        mText = (AbsTextView) mView.findViewById(R.id.text);
        mEditText = (AbsEditText) mView.findViewById(R.id.edit_text);
        mTitle = (AbsTextView) mView.findViewById(R.id.title);
        mTitleIcon = (ImageView) mView.findViewById(R.id.image);
        mTitleLayout = mView.findViewById(R.id.title_layout);
        mEditText.setHintCompat(SR.type_here);
        mTopSeparator = mView.findViewById(R.id.top_separator);
        mBottomSeparator = mView.findViewById(R.id.bottom_separator);
        mTitle.setText(getModel().getName());
        Glide.with(mTitleIcon.getContext()).load(ImageData.ofImaginable(getModel())).into(mTitleIcon);
        // The styles change only the read-only text: a LARGE size sets its pixel size from a
        // dimension resource, and BOLD loads the bold typeface, while the edit box keeps its
        // layout styling.
        getModel().getStyles(ITextFieldStyle.class).forEach(iFieldStyle -> {
            if(iFieldStyle instanceof FontSize){
                if(((FontSize) iFieldStyle).getValue() == FontSize.Size.LARGE ){
                    mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityContext.getResources().getDimensionPixelSize(R.dimen.forms_text_field_large_text_size));
                }
            } else if(iFieldStyle instanceof FontStyle){
                if(((FontStyle) iFieldStyle).getStyle() == FontStyle.Style.BOLD) {
                    mText.setTypeface(FontsHelper.getTypeFace(activityContext, activityContext.getString(R.string.bold)));
                }
            }
        });
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
    }

    private void invalidateView(){
        if(mEditText != null) {
            // With no current language, the read-only text and the edit box both end up with no
            // value, and the edit box shows the default hint.
            Long currentLanguage = getCurrentLanguageId().orElse(null);
            Optional<TextLocaleFormDataModel> data = Optional.ofNullable(getData());
            Context context = mText.getContext();
            Optional<List<StringMultilocaleDataContainer>> values = data.map(TextLocaleFormDataModel::getValue);
            // Entries without a language id are assigned the current language in the source data
            // itself, so the lookups below, which skip null ids, can find them.
            values.ifPresent(stringMultilocaleDataContainers -> Stream.of(stringMultilocaleDataContainers).filter(value -> value.getLangId() == null)
                    .forEach(value -> value.setLangId(currentLanguage)));
            if (getState() == ViewState.VIEW) {
                // Resetting the saved values here makes the next non-view refresh rebuild them
                // from fresh copies of the source data.
                clear();
                Optional<String> optional = currentLanguage == null ? Optional.empty() :
                        values.stream().flatMap(Stream::of).filter(value -> value.getLangId() != null)
                                .filter(value -> value.getLangId().equals(currentLanguage)).findFirst().map(MultiLocaleDataContainer::getValue);
                mText.setText(optional.orElse(null));
            } else {
                data.ifPresent(localeEntityDataModel -> {
                    mSavedData.setTid(localeEntityDataModel.getTid());
                    List<StringMultilocaleDataContainer> labels = localeEntityDataModel.getValue();
                    if (labels != null) {
                        // The first load takes copies of the incoming entries, so later changes
                        // to mSavedData leave the source data untouched.
                        if (mSavedData.getValue() == null) {
                            List<StringMultilocaleDataContainer> copy = new ArrayList<>();
                            Stream.of(labels).forEach(label -> copy.add(new StringMultilocaleDataContainer(label.getLangId(), label.getValue())));
                            mSavedData.setValue(copy);
                        } else {
                            // Later loads merge rather than replace: a source entry is appended
                            // only when no saved entry has its language id, so text already edited
                            // for a language is kept.
                            List<StringMultilocaleDataContainer> toAdd = new ArrayList<>();
                            Stream.of(labels).forEach(label -> {
                                Stream.of(mSavedData.getValue()).filter(value -> value.getLangId() != null)
                                        .filter(value -> value.getLangId().equals(label.getLangId()))
                                        .findFirst().executeIfAbsent(() -> toAdd.add(new StringMultilocaleDataContainer(label.getLangId(), label.getValue())));
                            });
                            mSavedData.getValue().addAll(toAdd);
                        }
                    }
                });

                // Guarantees a non-null list for the lookups below, even when there is no data or
                // its value list is null.
                if (mSavedData.getValue() == null) {
                    mSavedData.setValue(new ArrayList<StringMultilocaleDataContainer>());
                }
                if (mTextPaint == null) {
                    mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    mTextPaint.setTextSize(mEditText.getTextSize());
                }
                // The hint shows the saved value for the current language, cut to MAX_HINT_SIZE
                // characters; with no such value it falls back to the default prompt.
                CharSequence hint = Stream.of(mSavedData.getValue()).filter(value -> value.getLangId() != null)
                        .filter(value -> value.getLangId().equals(currentLanguage)).findFirst().map(MultiLocaleDataContainer::getValue)
                        .map(s -> {
                            if (s.length() > MAX_HINT_SIZE) {
                                s = s.substring(0, MAX_HINT_SIZE) + "...";
                            }
                            return s;
                        })
                        .orElse(App.getString(context, SR.type_here).toString());
                mEditText.setHint(hint);
                CharSequence text = Stream.of(mSavedData.getValue()).filter(value -> value.getLangId() != null)
                        .filter(value -> value.getLangId().equals(currentLanguage)).findFirst().map(MultiLocaleDataContainer::getValue).orElse(null);
                mEditText.setText(text);
            }

            // Runs in both branches, so a view-mode field whose text came out empty is hidden.
            checkVisibility();
        }
    }

    @Override
    public View getView(ViewGroup root) {

        return mView;
    }

    private void showText(){
        mText.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.GONE);
    }

    private void showEditText(){
        mText.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
        // Switching to editing empties the box; the saved text for the current language comes back
        // only when invalidateView runs again.
        mEditText.setText(null);
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        switch (state){
            case ADD:
                showEditText();
            // ADD reaches this branch too, so adding and editing share the same separators,
            // background and padding.
            case EDIT:
                showEditText();
                mTopSeparator.setVisibility(View.VISIBLE);
                mBottomSeparator.setVisibility(View.VISIBLE);
                mTitleLayout.setBackgroundResource(R.color.form_fields_color);
                mText.setPadding(mText.getPaddingLeft(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_top), mText.getPaddingRight(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_bottom));
                break;
            case VIEW:
                showText();
                mTopSeparator.setVisibility(View.GONE);
                mBottomSeparator.setVisibility(View.GONE);
                mTitleLayout.setBackgroundResource(R.color.white);
                // In view mode, the top padding is used only when the field has no title; with a
                // title the text sits directly under it.
                mText.setPadding(mText.getPaddingLeft(), hasTitle() ? 0 : mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_no_title_padding_top), mText.getPaddingRight(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_text_padding_bottom));
                break;
        }
        // Done after the switch, so the title row follows hasTitle whatever the state.
        mTitleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
    }

    @Override
    public TextLocaleFormDataModel getSubmitData() {
        // Stores the current edit text first, so the returned model includes what is typed in the
        // box right now.
        onSaveData();
        return mSavedData;
    }

    @Override
    protected TextLocaleFormDataModel getData() {
        return (TextLocaleFormDataModel) super.getData();
    }

    @Override
    public Optional<CharSequence> validate(boolean withMandatory) {
        // Checks run in order, min, then max, then mandatory: with minCount 3, "ab" (length 2)
        // yields the minimum message, so the mandatory message is reached only when the length is
        // within the limits, for example an empty box when minCount is 0.
        int textSize = mEditText.getText().length();
        Context context = mEditText.getContext();
        return (textSize < minCount) ? Optional.of(App.getString(context, SR.min_char_limit_text,
                getModel().getName(), minCount)) :
                (textSize > maxCount) ? Optional.of(App.getString(context, SR.max_char_limit_text, getModel().getName(), maxCount)) :
                        (getModel().isMandatory() && textSize == 0 && withMandatory) ? Optional.of(App.getString(context, SR.mandatory_field_text,
                                getModel().getName())) : Optional.empty();
    }

    @Override
    protected void checkVisibility() {
        // A read-only field with no text is hidden completely, and the parent's visibility rules
        // are skipped.
        if(getState() == ViewState.VIEW && TextUtils.isEmpty(mText.getText())){
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            super.checkVisibility();
        }
    }

    @Override
    public void onSaveData() {
        // Without a current language nothing is saved; otherwise the box's text overwrites the
        // entry for that language or is added as a new entry.
        getCurrentLanguageId().ifPresent(langId -> {
            if(mSavedData.getValue() == null){
                mSavedData.setValue(new ArrayList<>());
            }

            Optional<StringMultilocaleDataContainer> item = Stream.of(mSavedData.getValue()).filter(value -> value.getLangId() != null)
                    .filter(value -> value.getLangId().equals(langId)).findFirst();
            if(item.isPresent()){
                item.get().setValue(mEditText.text());
            } else {
                mSavedData.getValue().add(new StringMultilocaleDataContainer(langId, mEditText.text()));
            }
        });
    }

    @Override
    public void clear() {
        // Replaces the model instead of emptying it, so a list handed out earlier by getSubmitData
        // is left unchanged.
        mSavedData = new TextLocaleFormDataModel();
    }

}

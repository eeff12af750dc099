/*
 * Shows a form field whose value is a list of entries (email, URL, phone or plain text) in a
 * RecyclerView: read-only rows in VIEW state and editable rows with a remove button otherwise.
 * Each time the model's data is set, installItems merges the flat labeled rows into one
 * multi-locale item per id, kept in mSavedData, and hands that list to ItemsAdapter. The adapter
 * keeps a reference to that list, so adds and removals change it, and onSaveData or getSubmitData
 * read it back. validate checks each non-empty entry against the platform pattern for the field
 * type. getView creates mBinding and mAdapter, which installItems, validate, clear and onSaveData
 * all use.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.app.Activity;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LabeledLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.UrlLocaledFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ValueLocaledFormDataModelItem;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.FormViewListItemBinding;
import co.galtefen.databinding.FormViewListItemEditableBinding;
import co.galtefen.databinding.FormViewListTypeBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements the submit, single-view, validation and multi-language hooks of FormView; which of
 * them the host calls, and when, is decided outside this class.
 */
public class ListFormView extends FormView implements
        FormView.HasSubmitData,
        FormView.SingleView,
        IValidateFormVew, FormView.MultiLanguageView
{

    private final ViewState mState;
    private final IFormEventsHandler mFormEventsHandler;
    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    private FormViewListTypeBinding mBinding;
    /**
     * Temporary ids for rows added by the user; post-increment means the first added row gets -1,
     * the next 0, then 1, and so on.
     */
    private int mInternalId = -1;
    /**
     * Merged items built by installItems; starts empty so the first merge has nothing to match
     * against.
     */
    private LabeledLocaleFormDataModel mSavedData = new LabeledLocaleFormDataModel();
    private ItemsAdapter mAdapter;

    public ListFormView(FormEntity model, ViewState state, ToolbarLayoutManager.ToolbarStyle style, IFormEventsHandler handler) {
        super(model, state);
        mState = state;
        mToolbarStyle = style;
        mFormEventsHandler = handler;
        // Rebuilds the rows each time the model receives new data.
        model.setOnDataSetListener(l -> installItems());
    }

    @Override
    public View getView(ViewGroup container) {
        // The binding is inflated once; later calls return the same root view, so the setup below
        // runs only on the first call.
        if (mBinding == null) {
            mBinding = FormViewListTypeBinding.inflate(LayoutInflater.from(container.getContext()), container, false);

            final IFormFieldModel model = getModel();
            ViewState viewState = getState();

            mBinding.setToolbarStyle(mToolbarStyle);
            mAdapter = new ItemsAdapter(getModel().getTypeName(), viewState, getKeyboardOptions(),
                        item -> {

                                IClickable.ClickReaction clickReaction;

                                switch (getModel().getTypeName()) {
                                    case EMAIL:
                                        clickReaction = new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_EMAIL, "mailto:" + item.getValue());
                                        break;
                                    case URL:
                                        clickReaction = new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_URL, item.getValue());
                                        break;
                                    case PHONE:
                                        clickReaction = new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_DIAL, item.getValue());
                                        break;
                                    default:
                                        clickReaction = IClickable.ClickReaction.none();
                                }

                                mFormEventsHandler.showItemScreen(new IClickable.Stub(item.getId(),clickReaction));
                            }, getItemIcon(mBinding.getRoot().getContext()));

            // 0 is passed when no language is selected.
            mAdapter.setCurrentLocale(getCurrentLanguageId().orElse(0L));

            mBinding.setAdapter(mAdapter);
            mBinding.setItemDecoration(new DividerItemDecoration(container.getContext()));
            // Read-only fields get no add button.
            mBinding.setHasAdd(viewState != ViewState.VIEW);
            mBinding.setHasTitle(hasTitle());
            mBinding.setAddClickListener(v -> {
                // An empty first item is focused instead of adding another one
                final LabeledLocaleFormDataModel dataItems = mAdapter.getItems();
                // Example: with rows ["", "x"] a tap on add only asks the adapter to focus the
                // first row, so repeated taps never stack empty rows at the top.
                if (dataItems != null && !dataItems.isEmpty()) {
                    final ILocaleLabeledFormDataItem firstItem = dataItems.get(0);
                    final String firstValue = firstItem.getValue();
                    if (TextUtils.isEmpty(firstValue)) {
                        mAdapter.setRequestFirstFocus(true);
                        return;
                    }
                }

                final ILocaleLabeledFormDataItem entity;
                if (getModel().getTypeName() == FormFieldModel.TypeName.URL)
                    entity = new UrlLocaledFormDataModelItem();
                else
                    entity = new ValueLocaledFormDataModelItem();
                // Rows created here have no server id, only this temporary id, which is what tells
                // them apart.
                entity.setTempId(mInternalId++);
                mAdapter.addItem(entity);
            });
            mBinding.setTitle(model.getName());

            mBinding.setTitleLeftImage(ImageData.ofImaginable(model));
            mBinding.setTitleImagePlaceholder(new DrawablePlaceholder());

            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> langs) {
        super.setCurrentLangsEntity(langs);
        if (mAdapter != null) {
            mAdapter.setCurrentLocale(getCurrentLanguageId().orElse(0L));
        }
    }

    /**
     * Uses the model's per-state visibility flag; any state other than ADD or EDIT falls back to
     * the view flag.
     */
    private boolean canBeVisible() {
        IFormFieldModel model = getModel();
        switch (mState) {
            case ADD:
                return model.isAtNew();
            case EDIT:
                return model.isAtEdit();
            default:
                return model.isAtView();
        }
    }

    @Override
    protected LabeledFormDataModel getData() {
        return (LabeledFormDataModel) super.getData();
    }

    @Override
    public Optional<CharSequence> validate(boolean validateMandatory) {
        final LabeledLocaleFormDataModel items = mAdapter.getItems();
        final Context context = mBinding.getRoot().getContext();
        // The mandatory check runs only when asked for; a null list that isn't mandatory skips to
        // the final empty result.
        if (validateMandatory && getModel().isMandatory() && (items == null || items.isEmpty()) ) {
            return Optional.of(App.getString(context, SR.mandatory_field_text, getModel().getName()));
        } else if (items != null) {
            return Stream.of(mAdapter.getItems())
                    .filter(item -> {
                        boolean invalid = false;
                        final String valueStr = item.getValue();
                        if (!TextUtils.isEmpty(valueStr)) {
                            // Matching uses the trimmed value, but the message below quotes the
                            // value untrimmed.
                            final String trimmedValue = valueStr.trim();
                            Pattern pattern = null;
                            switch (getFormEntity().getModel().getTypeName()) {
                                case EMAIL:
                                    pattern = Patterns.EMAIL_ADDRESS;
                                    break;
                                case URL:
                                    pattern = Patterns.WEB_URL;
                                    break;
                                case PHONE:
                                    pattern =  Patterns.PHONE;
                                    break;
                            }
                            // Types other than EMAIL, URL and PHONE have no pattern, so their
                            // entries are never invalid.
                            if (pattern != null) {
                                invalid = !pattern.matcher(trimmedValue).matches();
                            }
                        }
                        return invalid;
                    })
                    .findFirst()
                    .map(item -> {
                        final String valueStr = item.getValue();
                        final IStringResources stringResources = App.getApplication(context).getStringResources();
                        CharSequence result;
                        switch (getFormEntity().getModel().getTypeName()) {
                            case EMAIL:
                                result = stringResources.getString(SR.invalid_email, valueStr);
                                break;
                            case URL:
                                result = stringResources.getString(SR.invalid_url, valueStr);
                                break;
                            // Only EMAIL, URL or PHONE entries can fail the filter, so this branch
                            // serves PHONE.
                            default:
                                result = stringResources.getString(SR.invalid_phone, valueStr);
                                break;
                        }
                        return result;
                    });
        }
        return Optional.empty();
    }

    /**
     * Input type for editable rows, chosen by field type; plain text is the fallback.
     */
    private int getKeyboardOptions(){
        switch (getModel().getTypeName()) {
            case EMAIL:
                return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
            case URL:
                return InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_CLASS_TEXT;
            case PHONE:
                return InputType.TYPE_CLASS_PHONE;
             default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * Only email and phone rows get an action icon; for URL and text the icon is null.
     */
    private Drawable getItemIcon(Context context){
        switch (getModel().getTypeName()){
            case EMAIL:
                return ResourcesUtils.getDrawableCompat(context, R.drawable.ic_email_action_ico);
            case PHONE:
                return ResourcesUtils.getDrawableCompat(context, R.drawable.ic_call_action_ico);
        }

        return null;
    }

    /**
     * Each entry in the model data is a flat row (id, value, language id, label). Rows with the
     * same id merge into one item with one label per language. Example: ("7", "x", lang 1, "Home")
     * and ("7", "x", lang 2, "Casa") become a single item "7" with value "x" and two label
     * containers. Only the first row for an id sets the value.
     */
    void installItems() {
        LabeledFormDataModel entities = getData();

        // In VIEW state the list is rebuilt from scratch; in other states earlier items stay and
        // new rows merge into them.
        if (getState() == ViewState.VIEW) clear();

        if (entities != null) {
            Stream.of(entities).forEach(value -> {
                // Ids are compared with equals and null ids never match, so every row with a null
                // id becomes its own item.
                final Optional<ILocaleLabeledFormDataItem> foundLabel = findValueWithId(value.getId(), mSavedData);

                foundLabel.ifPresent(label -> {
                    if (value.getLanguageId() != null) {
                        List<MultiLocaleDataContainer<String>> dataContainers = label.getLabels();
                        Optional<MultiLocaleDataContainer<String>> valueWithId = dataContainers == null ? Optional.empty()
                                : findValueWithId(value.getLanguageId(), dataContainers);
                        // A second label for a language that already has one is dropped, so the
                        // first one wins.
                        if (!valueWithId.isPresent()) {
                            if (dataContainers == null) {
                                dataContainers = new ArrayList<>();
                                label.setLabels(dataContainers);
                            }
                            dataContainers.add(new MultiLocaleDataContainer<>(value.getLanguageId(), value.getLabel()));
                        }
                    }
                });

                foundLabel
                        .executeIfAbsent(() -> {
                            final ILocaleLabeledFormDataItem localeData;
                            if (getModel().getTypeName() == FormFieldModel.TypeName.URL)
                                localeData = new UrlLocaledFormDataModelItem();
                            else
                                localeData = new ValueLocaledFormDataModelItem();
                            localeData.setValue(value.getValue());
                            localeData.setId(value.getId());
                            List<MultiLocaleDataContainer<String>> dataContainer = localeData.getLabels();
                            if (dataContainer == null) {
                                dataContainer = new ArrayList<>();
                                localeData.setLabels(dataContainer);
                            }
                            // A row without a language id still creates the item, but with an
                            // empty label list.
                            if (value.getLanguageId() != null)
                                dataContainer.add(new MultiLocaleDataContainer<>(value.getLanguageId(), value.getLabel()));
                            mSavedData.add(localeData);
                        });
            });
        }
        if (getState() == ViewState.VIEW) {
            // A read-only field with nothing to show, or one its flags hide in this state, is
            // removed from the layout entirely.
            if (mSavedData.isEmpty() || !canBeVisible()) {
                mBinding.getRoot().setVisibility(View.GONE);
            } else {
                mBinding.getRoot().setVisibility(View.VISIBLE);
                mAdapter.setItems(mSavedData);
            }
        } else {
            mAdapter.setItems(mSavedData);
        }
    }

    /**
     * Matches by language id; containers whose language id is null are skipped.
     */
    private Optional<MultiLocaleDataContainer<String>> findValueWithId(long languageId, List<MultiLocaleDataContainer<String>> containers) {
        return Stream.of(containers)
                .filter(value -> value.getLangId() != null && value.getLangId() == languageId)
                .findFirst();
    }

    private Optional<ILocaleLabeledFormDataItem> findValueWithId(String id, LabeledLocaleFormDataModel labeledFormDataModel) {
        return Stream.of(labeledFormDataModel)
                .filter(value -> value.getId() != null && value.getId().equals(id))
                .findFirst();
    }

    @Override
    public LabeledLocaleFormDataModel getSubmitData() {
        // Refreshes from the adapter first, so the result includes the user's adds and removals.
        onSaveData();
        return mSavedData;
    }

    @Override
    public void onSaveData() {
        // Takes the adapter's list itself, which is null if the adapter never received or created
        // one.
        mSavedData = mAdapter.getItems();
    }

    @Override
    public void clear() {
        // Gives both this view and the adapter the same new empty list.
        mSavedData = new LabeledLocaleFormDataModel();
        mAdapter.setItems(mSavedData);
    }

    /**
     * Read-only row showing an entry with an optional icon; tapping it goes to the shared click
     * listener.
     */
    public static class ListItemViewHolder extends RecyclerView.ViewHolder implements IBindableHolder<ILocaleLabeledFormDataItem> {

        private final FormViewListItemBinding mBinding;

        public ListItemViewHolder(FormViewListItemBinding binding, ItemsAdapter.OnItemClickListener listener, Drawable icon) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setIcon(icon);
            mBinding.setClickListener(listener);
        }

        @BindingAdapter("labeledText")
        public static void setLabeledText(TextView textView, String value) {
            // Example: "Home" becomes "• Home"; null or empty text clears the view instead of
            // showing a lone bullet.
            value = TextUtils.isEmpty(value) ? null : "\u2022 ".concat(value);
            textView.setText(value);
        }

        @Override
        public void bind(final ILocaleLabeledFormDataItem item) {
            mBinding.setItem(item);
            // Width is known only after layout, so the listener removes itself after its first
            // call and then caps the text width at 80% of the row when the item has no label, or
            // 60% when it has one (e.g. a 500 px row gives 400 or 300).
            mBinding.getRoot().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    mBinding.text1.setMaxWidth((int) ((right - left) * (TextUtils.isEmpty(item.getLabel()) ? 0.8f : 0.6f)));
                }
            });
            mBinding.executePendingBindings();
        }
    }

    public static class EditableListItemViewHolder extends RecyclerView.ViewHolder implements IBindableHolder<ILocaleLabeledFormDataItem> {
        private final FormViewListItemEditableBinding mBinding;

        public EditableListItemViewHolder(FormViewListItemEditableBinding binding, RemoveClickListener listener, int keyboardType) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setRemoveListener(listener);
            // Every editable row uses the keyboard type chosen for the field.
            mBinding.text1.setInputType(keyboardType);
        }

        @Override
        public void bind(final ILocaleLabeledFormDataItem item) {
            mBinding.setItem(item);
            mBinding.executePendingBindings();
        }

        public void startEdit() {
            // Waits 200 ms before showing the keyboard and focusing the field; the cast requires
            // the row's context to be an Activity.
            mBinding.text1.postDelayed(() -> {
                DeviceUtils.showSoftKeyboard((Activity) mBinding.getRoot().getContext());
                mBinding.text1.requestFocus();
            }, 200);
        }

        public interface RemoveClickListener {
            void onRemoveClick(ILocaleLabeledFormDataItem entity);
        }
    }

    /**
     * All rows use a single holder type, chosen by the view state fixed at construction; the
     * adapter also handles row removal for editable holders.
     */
    public static class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements EditableListItemViewHolder.RemoveClickListener {
        private FormFieldModel.TypeName mTypeName;
        private LabeledLocaleFormDataModel items;
        private final ViewState mViewState;
        private final int mKeyboardOption;
        private boolean requestFirstFocus;
        private final OnItemClickListener mClickListener;
        private final Drawable mIcon;
        /**
         * Locale pushed into each item just before it is bound.
         */
        private long currentLocale;

        public ItemsAdapter(FormFieldModel.TypeName typeName, ViewState viewState, int keyboardOption, OnItemClickListener listener, Drawable icon) {
            super();
            mTypeName = typeName;
            mViewState = viewState;
            mKeyboardOption = keyboardOption;
            mClickListener = listener;
            mIcon = icon;
        }

        public void setCurrentLocale(long currentLocale) {
            this.currentLocale = currentLocale;
        }

        public LabeledLocaleFormDataModel getItems() {
            return items;
        }

        public void setItems(LabeledLocaleFormDataModel items) {
            this.items = items;
            // A new list cancels any pending focus request.
            requestFirstFocus = false;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ILocaleLabeledFormDataItem item = items.get(position);
            // The item is given the current locale before binding, so it shows that locale's
            // label.
            item.setCurrentLocale(currentLocale, 0L);
            ((IBindableHolder) holder).bind(item);
            // The focus request is used once, by the first editable row bound after it was set;
            // with addItem that is the row just inserted at position 0.
            if (requestFirstFocus && holder instanceof EditableListItemViewHolder) {
                requestFirstFocus = false;
                ((EditableListItemViewHolder) holder).startEdit();
            }
        }

        public void setRequestFirstFocus(boolean value) {
            requestFirstFocus = value;
            if (requestFirstFocus) {
                // Rebinding all rows lets onBindViewHolder see the request.
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return mViewState == ViewState.VIEW ? new ListItemViewHolder(FormViewListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mClickListener, mIcon) :
                    new EditableListItemViewHolder(FormViewListItemEditableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this, mKeyboardOption);
        }

        public void addItem(ILocaleLabeledFormDataItem entity) {
            // If no list was set yet, a new one is created here; onSaveData later picks it up from
            // getItems.
            if (items == null) items = new LabeledLocaleFormDataModel();
            // New rows go to the top, which is why the add handler checks only the first row for
            // an empty value.
            items.add(0, entity);
            requestFirstFocus = true;
            notifyItemInserted(0);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onRemoveClick(ILocaleLabeledFormDataItem entity) {
            // The position is looked up with the list's indexOf; an entity already gone is ignored
            // instead of sending a bad position to notifyItemRemoved.
            final int indexOfEntity = items.indexOf(entity);
            if (indexOfEntity >= 0) {
                items.remove(indexOfEntity);
                notifyItemRemoved(indexOfEntity);
            }
        }

        public interface OnItemClickListener{
            void onItemClick(ILocaleLabeledFormDataItem item);
        }
    }

}

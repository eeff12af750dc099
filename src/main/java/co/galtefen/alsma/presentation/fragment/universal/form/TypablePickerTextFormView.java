/*
 * A form field that lets the user either type a name or pick one through listener callbacks, and
 * keeps the result as an id plus a list of per-language names in a LocaleEntityDataModel that is
 * handed out as submit data. The model is written from four places: user typing through the text
 * watcher, data pushed into the FormEntity through onDataSet, setAutocompleteData and
 * setUnlocalizedValue. invalidateView, run from onFinishUpdate, reads the entry for the current
 * language back into the widgets. setText detaches the watcher while writing, so text set in code
 * is never treated as typing. setState switches between an editable input with an arrow button
 * (ADD/EDIT) and read-only text (VIEW).
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsEditText;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypablePickerTextFormView extends FormView implements FormView.SingleView,
        FormView.HasSubmitData, FormView.FillFormView, FormView.MultiLanguageView {

    private static final String TAG = TypablePickerTextFormView.class.getSimpleName();
    private View mView;
    private TextView mTitleText;
    private AbsEditText mEditText;
    private TextView mText;
    private final View mDeleteView;
    private ImageView mArrowButton;
    private View mArrowButtonAreaView;
    private View mDividerVertSecond;
    /**
     * Holds one entry per id from getDepends_on, each starting as false; setUnlockDependency
     * overwrites or adds entries.
     */
    private HashMap<Long, Boolean> mDependencies;
    private View mBottomSeparator;
    /**
     * Starts false and becomes true after the first change the watcher sees, so that first change
     * never calls invokeAutocomplete. Changes made through setText bypass the watcher and do not
     * set it.
     */
    boolean didFilled;
    private boolean isLast;
    /**
     * clear() replaces this object rather than emptying it, so a reference taken earlier from
     * getSubmitData or getLocaleEntityDataModel stops reflecting later edits.
     */
    LocaleEntityDataModel mEntityDataModel = new LocaleEntityDataModel();

    FormView.OnFillFormViewListener onFillFormViewListener;

    /**
     * Set by setAutocompleteData and setUnlocalizedValue and reset by clear(); while it is true,
     * onDataSet leaves the id and names untouched so a user's pick is not overwritten by incoming
     * data.
     */
    private boolean hasNewValue = false;

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {

            // Autocomplete is requested only when an earlier change already passed through the
            // watcher, form data exists and the text is not empty; deleting all text therefore
            // fires nothing.
            if (didFilled && getData() != null && editable.length() > 0) {
                if (onFillFormViewListener != null) {
                    onFillFormViewListener.invokeAutocomplete(editable.toString(), TypablePickerTextFormView.this);
                }
            }

            didFilled = true;

            invalidateDeleteView();

            // With no current language, typed text is shown in the widget but is not stored in the
            // model at all.
            final Long currentLanguage = getCurrentLanguageId().orElse(null);

            if (currentLanguage != null) {

                if (mEntityDataModel.getName() == null) {
                    mEntityDataModel.setName(new ArrayList<MultiLocaleDataContainer<String>>());
                }

                // Only one of the two branches runs on the same Optional: a missing entry for the
                // language is appended, an existing one gets its value overwritten with the full
                // current text.
                Stream.of(mEntityDataModel.getName())
                        .filter(new Predicate<MultiLocaleDataContainer<String>>() {
                            @Override
                            public boolean test(MultiLocaleDataContainer<String> value) {
                                // Entries whose language id is null never match here, so typing
                                // with a language set always writes a language-tagged entry.
                                return value.getLangId() != null && value.getLangId().equals(currentLanguage);
                            }
                        })
                        .findFirst()
                        .executeIfAbsent(new Runnable() {
                            @Override
                            public void run() {
                                final MultiLocaleDataContainer<String> value = new MultiLocaleDataContainer<>(currentLanguage, editable.toString());
                                mEntityDataModel.getName().add(value);
                            }
                        })
                        .ifPresent(new Consumer<MultiLocaleDataContainer<String>>() {
                            @Override
                            public void accept(MultiLocaleDataContainer<String> stringMultiLocaleDataContainer) {
                                stringMultiLocaleDataContainer.setValue(editable.toString());
                            }
                        });
            }
        }
    };

    public TypablePickerTextFormView(FormEntity field) {
        super(field);

        field.setOnDataSetListener(new FormEntity.OnDataSetListener() {
            @Override
            public void onDataSet(IFormDataModel model) {
                // The cast assumes the entity always delivers an EntityFormDataModel; any other
                // type would throw ClassCastException before the null check.
                final EntityFormDataModel data = ((EntityFormDataModel)model);

                if (data == null) {
                    return;
                }

                final Long currentLanguage = getCurrentLanguageId().orElse(null);

                // In VIEW, clear() also resets hasNewValue, so incoming data is always applied in
                // view mode.
                if (getState() == ViewState.VIEW) {
                    clear();
                }

                if (!hasNewValue) {
                    mEntityDataModel.setId(data.getId());

                    if (mEntityDataModel.getName() == null) {
                        mEntityDataModel.setName(new ArrayList<MultiLocaleDataContainer<String>>());
                    }

                    if (getState() == ViewState.VIEW) {
                        mEntityDataModel.getName().clear();
                        // View mode keeps exactly one entry, stored under the current language id,
                        // which may be null.
                        mEntityDataModel.getName().add(new MultiLocaleDataContainer<>(currentLanguage, data.getName()));

                    } else {
                        // The data's own language wins over the current one, and a null language
                        // matches only a null-tagged entry. Example: data with language 3 and an
                        // existing entry for 3 overwrites that entry's value; with no entry for 3,
                        // a new one is appended.
                        final Long dataLanguage = data.getLanguageId() != null ? data.getLanguageId() : currentLanguage;
                        Stream.of(mEntityDataModel.getName())
                                .filter(new Predicate<MultiLocaleDataContainer<String>>() {
                                    @Override
                                    public boolean test(MultiLocaleDataContainer<String> value) {
                                        return dataLanguage == null ? value.getLangId() == null : dataLanguage.equals(value.getLangId());
                                    }
                                })
                                .findFirst()
                                .executeIfAbsent(new Runnable() {
                                    @Override
                                    public void run() {
                                        final MultiLocaleDataContainer<String> value = new MultiLocaleDataContainer<>(data.getLanguageId() != null ? data.getLanguageId() : currentLanguage, data.getName());
                                        mEntityDataModel.getName().add(value);
                                    }
                                })
                                .ifPresent(new Consumer<MultiLocaleDataContainer<String>>() {
                                    @Override
                                    public void accept(MultiLocaleDataContainer<String> stringMultiLocaleDataContainer) {
                                        stringMultiLocaleDataContainer.setValue(data.getName());
                                    }
                                });
                    }
                }

                // Both source flags are reset after every delivery, including when hasNewValue
                // made the model update a no-op.
                getFormEntity().setDataFromExplore(false);
                getFormEntity().setDataFromAutocomplete(false);
            }
        });

        initDependencies();

        // Inflated without a parent, so the root passed to getView is not used.
        LayoutInflater inflater = (LayoutInflater) AbsContext.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.typable_picker_form_view_text, null);

        mTitleText = (TextView) mView.findViewById(R.id.title);
        mTitleText.setText(getModel().getName());

        mEditText = (AbsEditText) mView.findViewById(R.id.edit_text);
        mEditText.setHintCompat(SR.type_here);
        // This is the only place the watcher is attached outside setText, which removes and
        // re-adds it around every programmatic write.
        mEditText.addTextChangedListener(mTextWatcher);

        mText = (TextView) mView.findViewById(R.id.text);

        mDeleteView = mView.findViewById(R.id.image_remove);
        mArrowButton = (ImageView) mView.findViewById(R.id.arrow_button);
        mArrowButtonAreaView = mView.findViewById(R.id.arrow_button_area);
        mDividerVertSecond = mView.findViewById(R.id.divider_vert_second);

        // Clearing happens before onFill so the listener sees the emptied model.
        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
                if (onFillFormViewListener != null) {
                    onFillFormViewListener.onFill(TypablePickerTextFormView.this);
                }
            }
        });

        // The click is ignored in VIEW and any other state besides ADD and EDIT, even if the area
        // is enabled.
        mArrowButtonAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getState() == ViewState.ADD || getState() == ViewState.EDIT) {
                    if (onFillFormViewListener != null) {
                        onFillFormViewListener.onActionClick(TypablePickerTextFormView.this);
                    }
                }
            }
        });

        mBottomSeparator = mView.findViewById(R.id.bottom_separator);
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
    }

    @Override
    public void onFinishUpdate() {
        super.onFinishUpdate();
        invalidateView();
    }

    @Override
    public void onSaveData() {

    }

    /**
     * Picks the value for the current language, treating a null language as matching only a
     * null-tagged entry, and pushes it into both widgets. Creating an empty name list first keeps
     * the streams from receiving null.
     */
    private void invalidateView() {
        if (mView != null) {
            final Context context = mView.getContext();
            final Long currentLanguage = getCurrentLanguageId().orElse(null);

            if (mEntityDataModel.getName() == null) {
                mEntityDataModel.setName(new ArrayList<MultiLocaleDataContainer<String>>());
            }

            final CharSequence text = Stream.of(mEntityDataModel.getName())
                    .filter(new Predicate<MultiLocaleDataContainer<String>>() {
                        @Override
                        public boolean test(MultiLocaleDataContainer<String> value) {
                            return currentLanguage == null ? value.getLangId() == null : currentLanguage.equals(value.getLangId());
                        }
                    })
                    .findFirst()
                    .map(new Function<MultiLocaleDataContainer<String>, String>() {
                        @Override
                        public String apply(MultiLocaleDataContainer<String> value) {
                            return value.getValue();
                        }
                    })
                    .orElse(null);

            // The hint uses a stricter match than the text: with a null language nothing matches,
            // so the default type_here hint is shown.
            if (getState() != ViewState.VIEW) {
                final CharSequence hint = Stream.of(mEntityDataModel.getName())
                        .filter(new Predicate<MultiLocaleDataContainer<String>>() {
                            @Override
                            public boolean test(MultiLocaleDataContainer<String> value) {
                                return value.getLangId() != null && value.getLangId().equals(currentLanguage);
                            }
                        })
                        .findFirst()
                        .map(new Function<MultiLocaleDataContainer<String>, String>() {
                            @Override
                            public String apply(MultiLocaleDataContainer<String> value) {
                                return value.getValue();
                            }
                        })
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String s) {
                                return s;
                            }
                        })
                        .orElse(App.getString(context, SR.type_here).toString());

                mEditText.setHint(hint);
            }

            // setText runs without the watcher, so redrawing does not rewrite the model or trigger
            // autocomplete.
            setText(text);
            invalidateDeleteView();
            updateView();
        }
    }

    private void lockArrowButtonIfNeed() {
        if (!mDependencies.isEmpty()) {
            setActionButtonEnabled(false);
        }
    }

    /**
     * Called from the constructor before the view exists; duplicate ids in getDepends_on collapse
     * into one entry.
     */
    private void initDependencies() {
        mDependencies = new HashMap<>();
        for (long id : getModel().getDepends_on()) {
            mDependencies.put(id, false);
        }
    }

    @Override
    public void setOnFillFormViewListener(FormView.OnFillFormViewListener onFillFormViewListener) {
        this.onFillFormViewListener = onFillFormViewListener;
    }

    @Override
    public View getView(ViewGroup root) {
        return mView;
    }

    /**
     * Both the icon and its surrounding click area are toggled, since clicks are handled on the
     * area.
     */
    public void setActionButtonEnabled(boolean enabled) {
        mArrowButton.setEnabled(enabled);
        mArrowButtonAreaView.setEnabled(enabled);
    }

    @Override
    public IFormDataModel getSubmitData() {
        return mEntityDataModel;
    }

    /**
     * Replaces the id and all names from the picked entry and marks the value as new. Without a
     * current language a single null-tagged entry holds getName(); otherwise every language from
     * getNames() is copied and the field shows the name for the current language.
     */
    public void setAutocompleteData(ExploreItemField.LocationEntry itemField) {
        hasNewValue = true;
        final Long currentLanguage = getCurrentLanguageId().orElse(null);
        mEntityDataModel.setId(itemField.getId());
        if (currentLanguage == null) {
            final List<MultiLocaleDataContainer<String>> values = new ArrayList<>();
            values.add(new MultiLocaleDataContainer<>(null, itemField.getName()));
            mEntityDataModel.setName(values);
            setText(itemField.getName());

        } else {
            mEntityDataModel.setName(Stream.of(itemField.getNames())
                    .map(new Function<ExploreItemField.MultiLanguageLocationEntry, MultiLocaleDataContainer<String>>() {
                        @Override
                        public MultiLocaleDataContainer<String> apply(ExploreItemField.MultiLanguageLocationEntry value) {
                            return new MultiLocaleDataContainer<>(value.getLanguageId(), value.getName());
                        }
                    })
                    .collect(new Supplier<List<MultiLocaleDataContainer<String>>>() {
                        @Override
                        public List<MultiLocaleDataContainer<String>> get() {
                            return new ArrayList<>();
                        }
                    }, new BiConsumer<List<MultiLocaleDataContainer<String>>, MultiLocaleDataContainer<String>>() {
                        @Override
                        public void accept(List<MultiLocaleDataContainer<String>> containers, MultiLocaleDataContainer<String> stringMultiLocaleDataContainer) {
                            containers.add(stringMultiLocaleDataContainer);
                        }
                    }));
            setText(itemField.getName(currentLanguage.longValue()));
        }
    }

    /**
     * Stores a typed value that has no entity behind it: the id becomes "0", the same id clear()
     * uses, and a single entry holds the value under the current language, which may be null.
     */
    public void setUnlocalizedValue(String value) {
        hasNewValue = true;
        final Long currentLanguage = getCurrentLanguageId().orElse(null);
        mEntityDataModel.setId("0");
        final List<MultiLocaleDataContainer<String>> values = new ArrayList<>();
        values.add(new MultiLocaleDataContainer<>(currentLanguage, value));
        mEntityDataModel.setName(values);
        setText(value);
    }

    @Override
    protected EntityFormDataModel getData() {
        return (EntityFormDataModel) super.getData();
    }

    /**
     * Detaching the watcher means the model is not rewritten, autocomplete is not invoked and
     * didFilled does not change. invalidateDeleteView is called here because the watcher, which
     * normally calls it, is skipped.
     */
    private void setText(CharSequence text) {
        mEditText.removeTextChangedListener(mTextWatcher);
        mEditText.setText(text);
        mText.setText(text);
        mEditText.addTextChangedListener(mTextWatcher);
        invalidateDeleteView();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);

        switch (state) {
            case ADD:
            case EDIT:
                mArrowButton.setVisibility(View.VISIBLE);
                mDividerVertSecond.setVisibility(View.VISIBLE);
                mEditText.setVisibility(View.VISIBLE);
                mText.setVisibility(View.GONE);
                mBottomSeparator.setVisibility(!isLast ? View.VISIBLE : View.GONE);
                break;
            case VIEW:
                mArrowButton.setVisibility(View.GONE);
                mDividerVertSecond.setVisibility(View.GONE);
                mEditText.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mDeleteView.setVisibility(View.GONE);
                mBottomSeparator.setVisibility(!isLast ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The base check runs only when the field is visible, so a hidden empty VIEW field skips it
     * entirely.
     */
    @Override
    protected void checkVisibility() {
        // an empty field is hidden in view mode
        if ((getState() == ViewState.VIEW) && (TextUtils.isEmpty(mText.getText()))) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            super.checkVisibility();
        }
    }

    @Override
    public void setUnlockDependency(long id, boolean b) {
        // Records the unlock state for the id, adding it if it was not among the initial
        // dependencies.
        mDependencies.put(id, b);

        for (long localId : mDependencies.keySet()) {
            if (!mDependencies.get(localId)) {
                // TODO lock arrow button
            }
        }
    }

    @Override
    public void clear() {
        mEntityDataModel = new LocaleEntityDataModel();
        mEntityDataModel.setId("0");

        hasNewValue = false;

        setText(null);
        mEditText.setHintCompat(SR.type_here);
    }

    public LocaleEntityDataModel getLocaleEntityDataModel() {
        return mEntityDataModel;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    /**
     * Disables typing only; the arrow button and delete icon keep their current state.
     */
    public void lockEditMode() {
        mEditText.setEnabled(false);
    }

    /**
     * Returned so callers can position autocomplete suggestions under the edit field.
     */
    public View getAnchorForAutocomplete() {
        return mEditText;
    }

    /**
     * The delete icon is visible only outside VIEW and only while the edit field holds text; the
     * read-only text view is not consulted.
     */
    final void invalidateDeleteView() {
        mDeleteView.setVisibility(getState() != ViewState.VIEW && mEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Builds a person header row for a form: the layout is inflated once, each child form entity is
 * routed by its type name to the photo, online indicator, bold line, sub line, activity icons or
 * initials, and those views are refreshed whenever the entities report new data through listeners.
 * Tapping the photo opens the media screen for the last image that loaded. The chat and info icons
 * pass a person id, read from the activity entities, to a listener set from outside. getView must
 * run before any data callback, because every handler writes to views that are only looked up
 * there.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.person;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PersonHeaderFormView extends FormView implements FormView.SingleView {

    /**
     * Child entities captured by addChild. Each is keyed by its type name and stays null if the
     * form has no child of that type.
     */
    private FormEntity mImageFormEntity;
    private FormEntity mOnlineIndicatorFormEntity;
    private FormEntity mBoldLineFormEntity;
    private FormEntity mSubLineFormEntity;
    private FormEntity mActivitiesFormEntity;
    private FormEntity mInitialsEntity;

    /**
     * Inflated once in getView. Once it is non-null, all view fields below are bound and later
     * getView calls return this same instance.
     */
    private ConstraintLayout mView;
    private ImageView mUserImage;
    private CheckableImageView mOnlineIndicator;
    private TextView mBoldLine;
    private TextView mSubLine;
    private ImageView mChatActivity;
    private ImageView mInfoActivity;
    private View mActivitiesSeparator;
    private View mActivitiesSubSeparator;

    /**
     * Image model from the last load that succeeded. It is set only in onResourceReady, so taps on
     * the photo do nothing until an image has actually been shown.
     */
    private ImageFormDataModel mDataModel;
    private OnActivityClickListener mOnActivityClickListener;

    /**
     * Shared by the initials and image handlers. The initials handler shows it directly, and the
     * image handler passes it to Glide as the placeholder, so the initials stay visible while a
     * photo loads.
     */
    private InitialsDrawable mInitialsDrawable;

    public PersonHeaderFormView(FormEntity entity) {
        super(entity);
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mView == null) {
            // attachToRoot is false, so the caller is responsible for adding the returned view to
            // the parent.
            mView = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_view_person_header, parent, false);

            mUserImage = mView.findViewById(R.id.user_image);
            mOnlineIndicator = mView.findViewById(R.id.online_indicator);
            mBoldLine = mView.findViewById(R.id.bold_line);
            mSubLine = mView.findViewById(R.id.sub_line);
            mActivitiesSeparator = mView.findViewById(R.id.activities_border);
            mActivitiesSubSeparator = mView.findViewById(R.id.sub_separator);
            mChatActivity = mView.findViewById(R.id.chat_activity);
            mInfoActivity = mView.findViewById(R.id.actiivty);

            mUserImage.setOnClickListener(v -> {
                if (mDataModel != null) {
                    MediaItem item = new MediaItem(mDataModel.getImageId(), mDataModel.getImageUrl(), MediaType.IMAGE);
                    MediaActivity.start(mView.getContext(), item);
                }
            });

            // Children are registered only after the view lookups, because the ACTIVITIES branch
            // calls checkActivitiesChild right away, and that method touches the icon views and
            // mView.
            for (FormEntity fm : getFormEntity().getChildFormEntities()) {
                addChild(fm);
            }

            // Relies on addChild having registered an ACTIVITIES child. The person id can be a
            // plain string or a JSON element, and a null or empty id sends no callback.
            mChatActivity.setOnClickListener(v -> {
                if(mOnActivityClickListener != null){
                    FormEntity chatFormEntity = mActivitiesFormEntity.getChild(FormFieldModel.TypeName.CHAT_ACTIVITY);
                    if(chatFormEntity != null) {
                        String personId = null;
                        if(chatFormEntity.getData() instanceof StringFormDataModel){
                            personId = ((StringFormDataModel) chatFormEntity.getData()).getValue();
                        }
                        else if(chatFormEntity.getData() instanceof JsonElementFormDataModel){
                            personId = ((JsonElementFormDataModel) chatFormEntity.getData()).getAsString();
                        }
                        if(!TextUtils.isEmpty(personId)){
                            mOnActivityClickListener.onChatActivityClick(personId);
                        }
                    }
                }
            });

            mInfoActivity.setOnClickListener(v -> {
                if(mOnActivityClickListener != null){
                    FormEntity activityFormEntity = mActivitiesFormEntity.getChild(FormFieldModel.TypeName.ACTIVITY);
                    if(activityFormEntity != null){
                        String personId = null;
                        if(activityFormEntity.getData() instanceof StringFormDataModel){
                            personId = ((StringFormDataModel) activityFormEntity.getData()).getValue();
                        }
                        else if(activityFormEntity.getData() instanceof JsonElementFormDataModel){
                            personId = ((JsonElementFormDataModel) activityFormEntity.getData()).getAsString();
                        }
                        // Fires only when the model has a selection view id and the person id is
                        // non-empty. The id is parsed as a long, so "42" gives 42L and a
                        // non-numeric string throws NumberFormatException inside the click
                        // handler.
                        if(activityFormEntity.getModel() != null && activityFormEntity.getModel().getSelectionViewId() != null && !TextUtils.isEmpty(personId)){
                            long selectorId = Long.parseLong(activityFormEntity.getModel().getSelectionViewId());
                            mOnActivityClickListener.onInfoActivityClick(personId, selectorId);
                        }
                    }
                }
            });

        }

        return mView;
    }

    /**
     * Type names not listed here are ignored, and a second child of the same type replaces the
     * stored field. Image and online indicator listen to their own data. Bold line, sub line and
     * initials use child data listeners, because their values live in nested entities.
     */
    public void addChild(FormEntity child) {
        switch (child.getModel().getTypeName()) {
            case IMAGE:
                mImageFormEntity = child;
                mImageFormEntity.setOnDataSetListener(this::onImageFormDataSet);
                break;
            case ONLINE_INDICATOR:
                mOnlineIndicatorFormEntity = child;
                mOnlineIndicatorFormEntity.setOnDataSetListener(this::onOnlineIndicatorFormDataSet);
                break;
            case BOLD_LINE:
                mBoldLineFormEntity = child;
                mBoldLineFormEntity.setChildDataSetListener(this::onBoldLineFormDataSet);
                break;
            case SUB_LINE:
                mSubLineFormEntity = child;
                mSubLineFormEntity.setChildDataSetListener(this::onSubLineFormDataSet);
                break;
            case ACTIVITIES:
                mActivitiesFormEntity = child;
                for (FormEntity activities : mActivitiesFormEntity.getChildFormEntities()) {
                    // Any change in a child's access visibility recomputes both icons and both
                    // separators from scratch.
                    activities.setOnAccessFieldVisibilityListener((isVisible) -> checkActivitiesChild());
                }
                checkActivitiesChild();
                break;
            case INITIALS:
                mInitialsEntity = child;
                mInitialsEntity.setChildDataSetListener(this::onInitialsFormDataSet);
                break;
        }
    }

    /**
     * Null data becomes empty initials. The first call creates the drawable and shows it. Later
     * calls only change its text, so the same drawable instance also serves as the image
     * placeholder.
     */
    final void onInitialsFormDataSet(IFormDataModel m) {
        StringFormDataModel stringFormDataModel = (StringFormDataModel) m;
        String initials;

        if (stringFormDataModel == null) {
            initials = "";
        } else {
            initials = stringFormDataModel.getValue();
        }

        if (mInitialsDrawable == null) {
            mInitialsDrawable = new InitialsDrawable(mUserImage.getContext(), initials);
            mUserImage.setImageDrawable(mInitialsDrawable);
        } else {
            mInitialsDrawable.setInitials(initials);
        }
    }

    public void setOnActivityClickListener(OnActivityClickListener listener){
        mOnActivityClickListener = listener;
    }

    final void onImageFormDataSet(IFormDataModel m) {
        ImageFormDataModel imageFormDataModel = (ImageFormDataModel) m;
        Context context = mUserImage.getContext();

        // Creates an empty initials drawable if initials have not arrived yet, so the placeholder
        // is never null. A later onInitialsFormDataSet call updates this same drawable.
        if(mInitialsDrawable == null){
            mInitialsDrawable = new InitialsDrawable(context, "");
        }

        // The image is cropped by CircleStrokeTransformation with zero stroke arguments. Returning
        // false from both listener methods leaves Glide's normal handling in place, so the loaded
        // resource is still set on mUserImage.
        Glide.with(context)
                .load(ImageData.ofImaginable(imageFormDataModel))
                .placeholder(mInitialsDrawable)
                .bitmapTransform(new CircleStrokeTransformation(context, 0, 0))
                .listener(new RequestListener<ImageData, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean p) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target, boolean p, boolean p2) {
                        // Records the model only once the image is displayed. This is the state
                        // the photo click handler checks.
                        mDataModel = imageFormDataModel;
                        return false;
                    }
                })
                .into(mUserImage);
    }

    /**
     * Null data shows the indicator unchecked. Otherwise the checked state follows the boolean
     * value.
     */
    final void onOnlineIndicatorFormDataSet(IFormDataModel m) {
        BooleanFormDataModel stringFormDataModel = (BooleanFormDataModel) m;
        mOnlineIndicator.setChecked(stringFormDataModel == null ? false : stringFormDataModel.getValue());
    }

    /**
     * The passed model is ignored. The whole line is rebuilt from all bold-line children, so a
     * change in any one child refreshes the full text.
     */
    final void onBoldLineFormDataSet(IFormDataModel m) {
        setBoldLineText(mBoldLineFormEntity, mBoldLine);
    }

    /**
     * Joins the non-empty values of all children in child order, each followed by a space. For
     * example, values "Anna", null and "Lee" give "Anna Lee " with a trailing space.
     */
    private void setBoldLineText(FormEntity entity, TextView view) {
        StringBuilder sb = new StringBuilder();
        for (FormEntity boldChild : entity.getChildFormEntities()) {
            String value = null;
            IFormDataModel dataModel = boldChild.getData();
            if (dataModel != null) {
                if (dataModel instanceof TextFormDataModel)
                    value = ((TextFormDataModel) dataModel).getValue();
                else if (dataModel instanceof TextLocaleFormDataModel) {
                    // Localized values are matched on language id. With a current language, the
                    // first container with an equal id is used. With no current language, only a
                    // container whose id is also null matches. No match leaves the value null, and
                    // that child is skipped.
                    Long langId = getCurrentLanguageId().orElse(null);
                    value = ((TextLocaleFormDataModel) dataModel).getValue() == null ? null
                            : Stream.of(((TextLocaleFormDataModel) dataModel).getValue())
                            .filter(item ->
                                    (langId == null && item.getLangId() == null) ||
                                            (langId != null && item.getLangId() != null &&
                                                    langId.equals(item.getLangId())
                                            )
                            ).findFirst().map(MultiLocaleDataContainer::getValue)
                            .orElse(null);
                }

            }
            if (!TextUtils.isEmpty(value)) {
                sb.append(value);
                sb.append(" ");
            }
        }
        view.setText(sb.toString());
    }

    /**
     * Unlike the bold line, only the first child is read. With no children or no match, the text
     * is set to null, which the TextView shows as empty.
     */
    final void onSubLineFormDataSet(IFormDataModel m) {
        String value = null;
        if (mSubLineFormEntity.getChildFormEntities().size() > 0) {
            FormEntity boldChild = mSubLineFormEntity.getChildFormEntities().get(0);
            IFormDataModel dataModel = boldChild.getData();

            if (dataModel != null) {
                if (dataModel instanceof TextFormDataModel)
                    value = ((TextFormDataModel) dataModel).getValue();
                else if (dataModel instanceof TextLocaleFormDataModel) {
                    Long langId = getCurrentLanguageId().orElse(null);
                    value = ((TextLocaleFormDataModel) dataModel).getValue() == null ? null
                            : Stream.of(((TextLocaleFormDataModel) dataModel).getValue())
                            .filter(item ->
                                    (langId == null && item.getLangId() == null) ||
                                            (langId != null && item.getLangId() != null &&
                                                    langId.equals(item.getLangId())
                                            )
                            ).findFirst().map(MultiLocaleDataContainer::getValue)
                            .orElse(null);
                }
            }
        }
        mSubLine.setText(value);
    }

    /**
     * For each activity child, the icon is loaded before its visibility is applied. setIcon can
     * make a view visible, so reversing the order would re-show an icon that access rules hide.
     */
    private void checkActivitiesChild() {
        int count = 0;
        for (FormEntity formEntity : mActivitiesFormEntity.getChildFormEntities()) {
            if (formEntity.getModel().getTypeName() == FormFieldModel.TypeName.CHAT_ACTIVITY) {
                setIcon(mChatActivity, formEntity.getModel());
                if (formEntity.isAccessFieldVisibility()) {
                    mChatActivity.setVisibility(View.VISIBLE);
                } else {
                    mChatActivity.setVisibility(View.GONE);
                }
            } else if (formEntity.getModel().getTypeName() == FormFieldModel.TypeName.ACTIVITY) {
                setIcon(mInfoActivity, formEntity.getModel());
                if (formEntity.isAccessFieldVisibility()) {
                    mInfoActivity.setVisibility(View.VISIBLE);
                } else {
                    mInfoActivity.setVisibility(View.GONE);
                }
            }

            // The count includes every visible child, not only the chat and info types. It decides
            // the separator layout below.
            if (formEntity.isAccessFieldVisibility()) {
                count++;
            }
        }

        // Example: both icons visible gives count 2, so the sub separator shows and the chat
        // icon's bottom anchors to it. With one visible, the separator is gone and the chat icon's
        // bottom anchors to the parent's bottom.
        if (count > 0) {
            mActivitiesSeparator.setVisibility(View.VISIBLE);

            // Cloning the current constraints means only the sub separator visibility and the chat
            // icon's bottom anchor change when applied.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mView);

            if (count >= 2) {
                constraintSet.setVisibility(R.id.sub_separator, View.VISIBLE);
                constraintSet.connect(R.id.chat_activity, ConstraintSet.BOTTOM, R.id.sub_separator, ConstraintSet.TOP, 0);
            } else {
                constraintSet.setVisibility(R.id.sub_separator, View.GONE);
                constraintSet.connect(R.id.chat_activity, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            }

            constraintSet.applyTo(mView);
        } else {
            // When nothing is visible, both separators are hidden and the constraints are left as
            // they were.
            mActivitiesSeparator.setVisibility(View.GONE);
            mActivitiesSubSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the icon when the model yields no image data. Otherwise it shows the icon and loads
     * the image with Glide.
     */
    private void setIcon(ImageView imageView, IImaginable imaginable) {
        ImageData imageData = ImageData.ofImaginable(imaginable);
        if (imageData == null)
            imageView.setVisibility(View.GONE);
        else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext())
                    .load(imageData)
                    .into(imageView);
        }
    }

    /**
     * Implemented by the host to handle icon taps. The info callback also receives the selection
     * view id parsed from the activity model.
     */
    public interface OnActivityClickListener {
        void onInfoActivityClick(String personId, long userSelectView);
        void onChatActivityClick(String personId);
    }
}

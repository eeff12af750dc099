/*
 * Builds the on-screen view for each form field by picking a view class from the field model's
 * type name, and connects the image-picking flow that some of those views start. getFormView hands
 * each new view the shared event handler, data provider, view state and toolbar style that the
 * constructor stores. An image view's click asks for storage permission and opens the EasyImage
 * chooser. The chosen file then comes back through handleActivityResult, which the host must call
 * with its activity results. The pending image view is kept in a field between those two steps, so
 * at most one pick can be in flight at a time.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.ActivityButtonView;
import co.galtefen.alsma.presentation.fragment.universal.form.ButtonFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ChatGroupActivityFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.DateFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.DateTimeFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.HeaderFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.InfoImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.LocationFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.PickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsEditFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.RolloutButton;
import co.galtefen.alsma.presentation.fragment.universal.form.SingleDateFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.StaticTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TimeFrameFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ToggleFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TypablePickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.person.PersonHeaderFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.person.RadioControlFormView;
import co.galtefen.alsma.utils.FileUtils;
import co.galtefen.alsma.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import timber.log.Timber;

/**
 * Holds only the collaborators passed in and the image view waiting for a pick result; it builds a
 * new view object on every getFormView call.
 */
public class FormViewProvider {
    final IFormEventsHandler mFormEventsHandler;
    final IFormDataProvider mDataProvider;
    final ViewState mViewState;
    final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    /**
     * The image view waiting for a picked file. It is set only when permission is granted, and
     * cleared when the picker reports an error, when the write fails, or after the file is handed
     * over.
     */
    ImageFormView mTmpPickImageFormView;

    /**
     * The four collaborators are stored as given and are passed on to views that need them.
     */
    public FormViewProvider(IFormEventsHandler formEventsHandler, IFormDataProvider dataProvider, ViewState viewState, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        mFormEventsHandler = formEventsHandler;
        mDataProvider = dataProvider;
        mViewState = viewState;
        mToolbarStyle = toolbarStyle;
    }

    /**
     * The provider keeps no view types of its own, so it knows none by id.
     */
    public IViewType<?> getViewType(long id) {
        return null;
    }

    /**
     * Uses the context from the AbsContext singleton, which only the text views use.
     */
    public FormView getFormView(FormEntity field) {
        return getFormView(field, AbsContext.getInstance().getContext());
    }

    /**
     * Each case chooses a view class and the collaborators it receives. A type name with no case
     * leaves formView null, so callers get null for unsupported field types.
     */
    public FormView getFormView(FormEntity field, Context context) {
        FormView formView = null;

        switch (field.getModel().getTypeName()) {

            case RATINGS_VIEW:
                formView = new RatingsDisplayFormView(field, mViewState, mFormEventsHandler);
                break;

            case RATINGS_EDIT:
                formView = new RatingsEditFormView(field, mViewState);
                break;

            case TOGGLE:
                formView = new ToggleFormView(field, mViewState, mToolbarStyle);
                break;

            case MULTI_LINE_STATIC_TEXT:
                formView = new StaticTextFormView(field, mViewState);
                break;

            case VIEW_HEADER_NAME:
                formView = new HeaderFormView(field, mViewState);
                break;

            case SINGLE_LINE_TEXT:
            case MULTI_LINE_TEXT:
                // Text views are the only ones here that receive the context argument.
                formView = new TextFormView(field, context);
                break;

            case IMAGE:
                // The lambda runs only when the image view asks for a picture, so no permission
                // request or chooser starts while the form is being built.
                formView = new ImageFormView(field, imageFormView -> openImageIntent(imageFormView, mFormEventsHandler, mDataProvider));
                break;

            case TYPEABLE_ENTITY_ITEM:
                formView = new TypablePickerTextFormView(field);
                break;

            case LOCATION:
                // The location view is given this provider along with the handler and data
                // provider.
                formView = new LocationFormView(field, this, mFormEventsHandler, mDataProvider);
                break;

            case ENTITY_ITEM:
                // An entity item directly under a location field becomes a typable picker with
                // editing locked. Any other entity item, including a top-level one with no parent,
                // becomes a regular picker backed by the data provider.
                if (field.getParent() != null && field.getParent().getModel().getTypeName() == FormFieldModel.TypeName.LOCATION) {
                    formView = new TypablePickerTextFormView(field);
                    ((TypablePickerTextFormView) formView).lockEditMode();
                } else {
                    formView = new PickerTextFormView(field, mViewState, mDataProvider);
                }
                break;

            case PHONE:
            case EMAIL:
            case URL:
                formView = new ListFormView(field, mViewState, mToolbarStyle, mFormEventsHandler);
                break;

            case DATE_TIME:
            case DATE_TIME_WITHOUT_TIMEZONE:
                formView = new DateTimeFormView(field);
                break;

            case TIME_FRAME:
                formView = new TimeFrameFormView(field, this);
                break;
            case PERSON_FORM_HEADER:
                PersonHeaderFormView headerFormView = new PersonHeaderFormView(field);
                // The header's two clicks are translated into handler calls, so the header view
                // itself needs no reference to the handler.
                headerFormView.setOnActivityClickListener(new PersonHeaderFormView.OnActivityClickListener() {
                    @Override
                    public void onChatActivityClick(String personID) {
                        // The person id becomes a clickable with no click reaction, paired with a
                        // "chat" activity whose params are null and true.
                        mFormEventsHandler.handleActivity(new IClickable.Stub(personID, null),
                                new AlsmaActivity("chat", new AlsmaActivityParams(null, true)));
                    }

                    @Override
                    public void onInfoActivityClick(String personId, long selectionViewId) {
                        // The selection view id is turned into text for the open-view reaction, so
                        // id 42 travels as "42" with the person id.
                        mFormEventsHandler.showItemScreen(
                                new IClickable.Stub(
                                        personId,
                                        new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_VIEW,
                                                Long.toString(selectionViewId))
                                )
                        );
                    }
                });
                formView = headerFormView;
                break;
            case DELETE_ACTIVITY_BUTTON:
                ButtonFormView deleteActivityButton = new ButtonFormView(field);
                // The button's click goes straight to the handler's delete method.
                deleteActivityButton.setOnFormViewClickListener(mFormEventsHandler::delete);
                formView = deleteActivityButton;
                break;
            case RADIO_CONTROL:
                formView = new RadioControlFormView(field, mToolbarStyle, this);
                break;

            case DATE:
                // A parent field id other than zero gives a DateFormView. An id of 0, meaning no
                // parent field, gives a standalone SingleDateFormView.
                if (field.getModel().getParentFieldId() != 0) {
                    formView = new DateFormView(field);
                } else {
                    formView = new SingleDateFormView(field);
                }
                break;

            case VIEW_INFO:
                formView = new InfoImageFormView(field);
                break;

            case VIEW:
            case EXPLORE_DATA:
                formView = new NestedViewFormView(field, mFormEventsHandler, mDataProvider);
                break;
            case ROLLOUT:
                formView = new RolloutButton(field, mFormEventsHandler);
                break;
            case ACTIVITY_BUTTON:
                formView = new ActivityButtonView(field, mFormEventsHandler);
                break;
            case FILE:
                formView = new FileFormView(field, mDataProvider, mFormEventsHandler);
                break;
            case CHAT_GROUP_ACTIVITY:
                formView = new ChatGroupActivityFormView(field, mViewState, mFormEventsHandler);
                break;
        }
        // Null when the type name matched no case above.
        return formView;
    }

    /**
     * The data provider passed in is the same object as the field of that name, since the lambda
     * passes the field itself. A refused permission leaves no pending view and opens no chooser.
     */
    private void openImageIntent(ImageFormView fv, final IFormEventsHandler formEventsHandler, final IFormDataProvider mDataProvider) {
        Nammu.askForPermission(mDataProvider.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                // Stored before the chooser opens, so the result callback knows which view should
                // receive the file.
                mTmpPickImageFormView = fv;
                // The chooser is opened from the data provider's fragment with request code 123.
                EasyImage.openChooserWithDocuments(mDataProvider.getFragment(), null, 123);
            }

            // Refusal is ignored, so tapping the image again simply asks for the permission again.
            @Override
            public void permissionRefused() {

            }
        });

    }

    /**
     * EasyImage checks the request code and result itself, so the host can forward every activity
     * result here.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        EasyImage.handleActivityResult(requestCode, resultCode, data, activity, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // Drops the pending view so an error does not leave a stale target for the next
                // pick.
                mTmpPickImageFormView = null;
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {

                try {
                    // Downscaled, correctly rotated copy of the picked image is written here
                    File downscale = FileUtils.getCameraPicturesLocation(activity);
                    // The picked file is read again by its file URI, so the copy below is made
                    // from the decoded image and not from the raw file.
                    Uri imgUri = Uri.fromFile(imageFile);
                    // 1024 by 1024 are the size bounds passed for the decoded bitmap.
                    Bitmap bmp = ImageUtils.handleSamplingAndRotationBitmap(activity, imgUri, 1024, 1024);
                    FileOutputStream out = null;
                    try {
                        // The target file is opened for overwrite, so each pick replaces whatever
                        // the location held before.
                        out = new FileOutputStream(downscale);
                        // JPEG at quality 100, the top of Bitmap.compress's 0 to 100 range, so
                        // re-encoding loses as little as possible.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (Exception e) {
                        // Only exceptions from opening the stream or compressing land here.
                        Timber.e(e, "Error write to disk");
                        mTmpPickImageFormView = null;
                        // Returning here skips the hand-over below, so the view keeps its previous
                        // image.
                        return;
                    } finally {
                        // Closing sits in finally so the stream is released on both the success
                        // path and the early return. A failed close is only printed and does not
                        // stop the hand-over.
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed write above returns early, so the view receives the target file
                    // only after a successful write.
                    mTmpPickImageFormView.setLocalFile(downscale);
                    // Cleared after the hand-over so a later result cannot update the same view by
                    // mistake.
                    mTmpPickImageFormView = null;
                } catch (IOException e) {
                    // This outer catch takes IOException thrown by the calls before the write,
                    // namely the file-location lookup and the bitmap decoding, and only logs it.
                    Timber.e(e, "Error rotating image");
                }

            }
        });
    }
}

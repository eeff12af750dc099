/*
 * Renders a file-attachment form field whose layout binding is created lazily on the first
 * getView. Two sources can fill the field: mFileUrl holds a path picked through the data provider,
 * and the ImageFormDataModel holds an uploaded file's id and URL. setupView redraws the hint,
 * action button and visibility from these and the view state. It runs on data set, state change
 * and file pick. The action button opens video URLs in an external viewer and sends other files to
 * the events handler by id.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Intent;
import android.net.Uri;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.databinding.LayoutFileFormViewBinding;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FileFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData {

    /**
     * Matched as plain, case-sensitive suffixes with no dot, so "clip.mp4" matches but "clip.MP4"
     * does not.
     */
    private final List<String> VIDEO_ENDING = Arrays.asList("m4v", "mp4", "mov", "mpeg", "mpg");
    private final IFormDataProvider mDataProvider;
    private final IFormEventsHandler mEventsHandler;
    private String TAG = FileFormView.class.getCanonicalName();

    public FileFormView(FormEntity model, IFormDataProvider dataProvider, IFormEventsHandler eventsHandler) {
        super(model);
        this.mDataProvider = dataProvider;
        this.mEventsHandler = eventsHandler;
        // Whenever the form entity receives data, the binding is redrawn and visibility is
        // rechecked. Before getView has run, setupView does nothing.
        model.setOnDataSetListener(data -> {
            setupView();
            checkVisibility();
        });
        mStringResources = App.getApplication(AbsContext.getInstance().getContext()).getStringResources();
    }

    private LayoutFileFormViewBinding mBinding;
    /**
     * Holds the path of a file picked but not yet submitted. While it is non-empty, it takes
     * priority over the model in setupView.
     */
    private String mFileUrl;
    private final IStringResources mStringResources;

    public String getFileUrl() {
        return mFileUrl;
    }

    /**
     * Reuses or creates the submit model, clears it, stores only the new id, and drops the picked
     * path so the model drives the display again.
     */
    public void setFileId(String fileId) {
        ImageFormDataModel dataModel = getSubmitData();
        dataModel.clear();
        dataModel.setId(fileId);
        mFileUrl = null;
        getFormEntity().setData(dataModel);
    }

    /**
     * When no data exists, an empty model is created and set on the form entity, so callers always
     * receive a non-null model to fill.
     */
    @Override
    public ImageFormDataModel getSubmitData() {
        ImageFormDataModel submitData;
        if (getData() == null) {
            submitData = new ImageFormDataModel();
            getFormEntity().setData(submitData);
        } else {
            submitData = getData();
        }
        return submitData;
    }

    @Override
    protected ImageFormDataModel getData() {
        return (ImageFormDataModel) super.getData();
    }

    @Override
    public View getView(ViewGroup root) {
        // The binding is built only once. Later calls return the same root view whatever parent is
        // passed.
        if (mBinding == null) {
            mBinding = LayoutFileFormViewBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
            mBinding.setHint(getModel().getName());
            mBinding.setLoadTopImage(ImageData.ofImaginable(getModel()));
            mBinding.setLoadImagePlaceholder(new DrawablePlaceholder());
            setupView();
            // The picker receives the current path, and its callback stores the chosen path and
            // redraws the field.
            mBinding.setSelectClickListener(view -> mDataProvider.pickFile(mFileUrl, uri -> {
                mFileUrl = uri;
                setupView();
            }));

            mBinding.setActionClickListener(view -> {
                if (isVideoUrl()) {
                    // The relative file URL from the model is expanded to a full URL before it is
                    // handed to the viewer intent.
                    String sdkFullUrl = AlsmSDK.getInstance().getFileUrProvider().provideFileUrlWithRelativeUrlSlashCheck(getData().getImageUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sdkFullUrl));
                    intent.setDataAndType(Uri.parse(sdkFullUrl), "video/mp4");
                    // The flag is needed because the activity is started from a context obtained
                    // through AbsContext rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AbsContext.getInstance().getContext().startActivity(intent);
                } else {
                    mEventsHandler.startLoadFile(getData().getImageId());
                }
            });
        }
        return mBinding.getRoot();
    }

    @Override
    protected void checkVisibility() {
        super.checkVisibility();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        setupView();
    }

    /**
     * Returns false when there is no model or no URL. Otherwise it is true as soon as the URL ends
     * with one of the listed suffixes.
     */
    private boolean isVideoUrl() {
        if (getData() == null || getData().getImageUrl() == null) {
            return false;
        } else {
            for (String ending : VIDEO_ENDING) {
                if (getData().getImageUrl().endsWith(ending)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Cases in order: a picked path shows its file name with no action. With no data, VIEW hides
     * the field and other states show the upload hint. With data, VIEW shows the action button and
     * other states show the file id as the hint.
     */
    private void setupView() {
        if (mBinding != null) {
            mBinding.getRoot().setVisibility(View.VISIBLE);
            if (isVideoUrl()) {
                // The play icon and text are set here and reset to the download label otherwise.
                mBinding.actionButton.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(AbsContext.getInstance().getContext().getResources(), R.drawable.ic_play_video, null), null, null, null);
                mBinding.actionButton.setText(mStringResources.getString(SR.play_btn_text));
            } else {
                mBinding.actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mBinding.actionButton.setText(mStringResources.getString(SR.download_file_btn));
            }
            if (!TextUtils.isEmpty(mFileUrl)) {
                File file = new File(mFileUrl);
                mBinding.setHint(file.getName());
                mBinding.setHasAction(false);
            } else {
                ImageFormDataModel data = getData();
                ViewState state = getState();
                if (data == null || !data.hasData()) {
                    if (state == ViewState.VIEW) {
                        mBinding.getRoot().setVisibility(View.GONE);
                    } else {
                        mBinding.setHasAction(false);
                        mBinding.setHint(App.getString(mBinding.getRoot().getContext(), SR.upload_file_text));
                    }
                } else {
                    if (state == ViewState.VIEW) {
                        mBinding.setHasAction(true);
                    } else {
                        mBinding.setHasAction(false);
                        mBinding.setHint(getData().getImageId());
                    }
                }
            }
        }
    }
}

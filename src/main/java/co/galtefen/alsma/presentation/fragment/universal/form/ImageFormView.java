/*
 * Shows one image as a form field. When empty, it shows a placeholder with the field name and
 * icon; when set, it shows the image with a remove button. Taps outside VIEW state go to an
 * ImageClickListener. The views are built once in getView and reused, and setState, setLocalFile
 * and the remove listener all use them, so getView must run first. Image data arrives through the
 * FormEntity data-set listener and is loaded with Glide, or by id through setFileId. A file picked
 * on the device is kept only as a path.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageFormView
        extends FormView
        implements FormView.HasSubmitData, FormView.SingleView
{
    private final ImageClickListener mClickListener;

    private View mView;
    private TextView mEmptyLabel;
    private View mSeparator;
    private View mEmptyLayout;
    private ImageView mImageView;
    private ImageView mIconImageView;
    private ImageView mImageRemove;
    private String mFilePath;

    private boolean handled = false;

    public ImageFormView(FormEntity field, ImageClickListener clickListener)
    {
        super(field);
        this.mClickListener = clickListener;

        // Registered in the constructor but ignored until getView has inflated mView. A null or
        // empty model loads nothing and leaves the current child views as they are. updateView
        // then reapplies the state, which shows the placeholder in EDIT or ADD when there is no
        // data, or hides the field in VIEW.
        field.setOnDataSetListener(model -> {
            ImageFormDataModel data = (ImageFormDataModel) model;
            if (mView != null)
            {
                if (data != null && data.hasData())
                {
                    mImageView.setVisibility(View.VISIBLE);
                    Glide.with(mImageView.getContext()).load(ImageData.ofImaginable(data)).into(mImageView);
                    mEmptyLayout.setVisibility(View.GONE);

                    // The remove button appears only outside VIEW; a null state is skipped.
                    if (getState() != null && getState() != ViewState.VIEW)
                        mImageRemove.setVisibility(View.VISIBLE);
                }

                handled = false;
                updateView();
            }
        });
    }

    @Override
    public ImageFormDataModel getSubmitData()
    {
        // Never returns null. Without data, a fresh empty model is returned but not stored on the
        // entity; setFileId stores it explicitly through setData.
        ImageFormDataModel submitData;
        if (getData() == null)
        {
            submitData = new ImageFormDataModel();
        } else
        {
            submitData = getData();
        }
        return submitData;
    }

    @Override
    protected ImageFormDataModel getData()
    {
        return (ImageFormDataModel) super.getData();
    }

    /**
     * Works on views assigned in getView. ADD and EDIT show the empty placeholder only when no image
     * is set.
     */
    @Override
    public void setState(ViewState state)
    {
        // super runs checkVisibility, which may hide the root first; the switch then adjusts the
        // child views and can hide the root again.
        super.setState(state);
        switch (state)
        {
            case VIEW:
                mSeparator.setVisibility(View.VISIBLE);
                mImageRemove.setVisibility(View.GONE);
                if (getData() == null || !getData().hasData())
                {
                    // In VIEW, an empty image hides the whole field even when the model's view
                    // flag would show it.
                    getView(null).setVisibility(View.GONE);
                } else
                {
                    mEmptyLayout.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                }
                break;

            case EDIT:
            case ADD:
                mSeparator.setVisibility(View.GONE);
                // For example, EDIT with no data shows the placeholder and hides both the image
                // and the remove button.
                if (getData() != null && getData().hasData())
                {
                    mEmptyLayout.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    mImageRemove.setVisibility(View.VISIBLE);
                } else
                {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.GONE);
                    mImageRemove.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * A missing file is ignored. The path is kept and the image is shown, but the data model is
     * left unchanged; a later setFileId clears the path.
     */
    public void setLocalFile(File file)
    {
        if (file.exists())
        {
            mFilePath = file.getAbsolutePath();
            Bitmap myBitmap = BitmapFactory.decodeFile(mFilePath);
            mImageView.setImageBitmap(myBitmap);
            mImageView.setVisibility(View.VISIBLE);
            mImageRemove.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears both the local path and the data model in place, then returns the views to the empty
     * placeholder.
     */
    private View.OnClickListener mRemoveOnClickListener = v -> {
        mFilePath = null;
        ImageFormDataModel dataModel = getData();
        if (dataModel != null) dataModel.clear();

        mImageView.setImageDrawable(null);
        mImageView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mImageRemove.setVisibility(View.GONE);
    };

    public String getFilePath()
    {
        return mFilePath;
    }

    @Override
    public View getView(ViewGroup parent)
    {
        if (mView == null)
        {
            mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_view_image, parent, false);

            mView.setOnClickListener(v -> {
                // Taps do nothing in VIEW or when no listener was given.
                if (getState() != ViewState.VIEW)
                    if (mClickListener != null)
                        mClickListener.onFormClick(ImageFormView.this);
            });

            mImageView = mView.findViewById(R.id.image);
            mIconImageView = mView.findViewById(R.id.icon);
            mImageRemove = mView.findViewById(R.id.image_remove);
            mEmptyLabel = mView.findViewById(R.id.empty_label);
            mEmptyLayout = mView.findViewById(R.id.empty_layout);
            // The placeholder starts hidden and is shown only by setState or the remove action.
            mEmptyLayout.setVisibility(View.GONE);
            mSeparator = mView.findViewById(R.id.separator);

            mEmptyLabel.setText(getModel().getName());
            Glide.with(mIconImageView.getContext()).load(ImageData.ofImaginable(getModel())).into(mIconImageView);

            mImageRemove.setOnClickListener(mRemoveOnClickListener);
            mImageRemove.setVisibility(View.GONE);
        }
        return mView;
    }

    /**
     * Replaces any current image with a reference by id. It reuses or creates the model through
     * getSubmitData, clears it, sets the id, drops the local path and stores the model on the
     * entity.
     */
    public void setFileId(String id)
    {
        ImageFormDataModel dataModel = getSubmitData();
        dataModel.clear();
        dataModel.setId(id);
        mFilePath = null;
        getFormEntity().setData(dataModel);
    }

    public interface ImageClickListener
    {
        void onFormClick(ImageFormView imageFormView);
    }

}

/*
 * Shows an image for display only. Its view is inflated once in the constructor from the context
 * held by AbsContext, without a parent, and getView returns that same view whatever parent it is
 * given. When the entity's data is set and non-empty, the image is loaded with Glide and
 * updateView reapplies the state. setState adds nothing beyond the base visibility check, because
 * every case is empty. getSubmitData returns the entity's data as is, which may be null.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;

import com.bumptech.glide.Glide;

public class InfoImageFormView extends FormView implements FormView.HasSubmitData, FormView.SingleView {

    private View mView;
    private ImageView mImageView;

    public InfoImageFormView(FormEntity field) {
        super(field);

        // Only non-empty data changes the image; a null or empty model leaves any earlier image
        // visible, though updateView still reruns the visibility check.
        field.setOnDataSetListener(model -> {
            ImageFormDataModel data = ((ImageFormDataModel) model);
            if (data != null && data.hasData()) {
                mImageView.setVisibility(View.VISIBLE);
                Glide.with(mImageView.getContext()).load(ImageData.ofImaginable(data)).into(mImageView);
            }

            updateView();
        });

        // Inflated with a null root, so the layout's root attributes are not turned into layout
        // params here.
        mView = ((LayoutInflater) AbsContext.getInstance().getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.info_form_view_image, null);
        mImageView = mView.findViewById(R.id.image);
    }

    @Override
    public ImageFormDataModel getSubmitData() {
        return getData();
    }

    @Override
    protected ImageFormDataModel getData() {
        return (ImageFormDataModel) super.getData();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        switch (state) {
            case VIEW:
                break;

            case EDIT:
                break;

            case ADD:
                break;
        }
    }

    @Override
    public View getView(ViewGroup parent) {
        return mView;
    }

}

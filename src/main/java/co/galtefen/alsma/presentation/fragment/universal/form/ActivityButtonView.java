/*
 * Shows a form entity as a tappable button with its name and image, and on tap passes the model to
 * the events handler's submitActivityAndShowView. The binding is inflated once, on the first
 * getView call, and reused after that. The data-set listener registered in the constructor only
 * rechecks visibility after that binding exists.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.databinding.LayoutActivityButtonFormViewBinding;

public class ActivityButtonView extends FormView implements FormView.SingleView {

    private LayoutActivityButtonFormViewBinding mBinding;
    final IFormEventsHandler mEventsHandler;

    public ActivityButtonView(FormEntity model, IFormEventsHandler eventsHandler) {
        super(model);
        mEventsHandler = eventsHandler;
        // Data that arrives before getView has created the binding is ignored here, so
        // checkVisibility only runs once there is a view.
        model.setOnDataSetListener(data -> {
            if (mBinding != null) checkVisibility();
        });
    }

    @Override
    public View getView(ViewGroup container) {
        // Inflation happens once; every later call returns the same root view.
        if (mBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            mBinding = LayoutActivityButtonFormViewBinding.inflate(inflater, container, false);
            mBinding.setText(getModel().getName());
            mBinding.setImagePlaceholder(new DrawablePlaceholder());
            mBinding.setImage(ImageData.ofRelativeUrl(getModel().getImageUrl(), false));
            mBinding.setClickListener(v -> {
                mEventsHandler.submitActivityAndShowView(getModel());
            });
        }
        return mBinding.getRoot();
    }
}

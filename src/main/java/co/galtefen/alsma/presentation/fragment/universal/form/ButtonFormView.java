/*
 * Shows a form field as a button labelled with the field's name and forwards taps, with the field
 * model, to an optional OnFormViewClickListener. The view is inflated lazily on the first getView
 * call and cached. Visibility changes reported by the entity trigger updateView.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

public class ButtonFormView extends FormView implements FormView.SingleView {
    private View mView;
    private OnFormViewClickListener mListener;
    public ButtonFormView(FormEntity field) {
        super(field);
        // The entity reports access-visibility changes through this listener, and each one calls
        // updateView.
        field.setOnAccessFieldVisibilityListener(visibility -> updateView());
    }

    public interface OnFormViewClickListener {
        void onClick(IFormFieldModel model);
    }

    /**
     * The listener is read when the click happens, so it can be set before or after getView; while
     * it is null, taps do nothing.
     */
    public void setOnFormViewClickListener(OnFormViewClickListener l) {
        mListener = l;
    }

    @Override
    public View getView(ViewGroup container) {
        // The layout is inflated only once; later calls return the cached view.
        if (mView == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            mView = inflater.inflate(R.layout.form_view_button, container, false);
            View button = mView.findViewById(R.id.activity_button);
            button.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onClick(getModel());
                }
            });
            TextView text = (TextView) mView.findViewById(R.id.activity_button_text);
            text.setText(getModel().getName());
        }
        return mView;
    }

}

/*
 * Shows a form field as a title only: a TextView inflated from the header layout and filled with
 * the model's name.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

public class HeaderFormView extends FormView implements FormView.SingleView
{
    TextView mTextView;

    public HeaderFormView(FormEntity model)
    {
        super(model);
    }

    public HeaderFormView(FormEntity model, ViewState state)
    {
        super(model, state);
    }

    @Override
    public View getView(ViewGroup parent)
    {
        // Inflated once and then reused. The first call needs a non-null parent because its
        // context drives inflation. The text is set only at inflation, so later name changes are
        // not shown.
        if(mTextView == null) {
            mTextView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_view_header, parent, false);
            mTextView.setText(getModel().getName());
        }
        return mTextView;
    }
}

/*
 * Stacks the inherited date title view above the inherited edit view in one vertical LinearLayout.
 * The layout is built on the first getView call and reused afterwards; the parent argument is
 * ignored and the context comes from the title view.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

public class SingleDateFormView extends DateFormView implements FormView.SingleView {

    private View mView;

    public SingleDateFormView(FormEntity field) {
        super(field);
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mView == null) {
            LinearLayout linearLayout = new LinearLayout(getTitleView().getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(getTitleView());
            linearLayout.addView(getEditView());
            mView = linearLayout;
        }
        return mView;
    }
}

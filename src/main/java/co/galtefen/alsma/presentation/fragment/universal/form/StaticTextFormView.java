/*
 * Displays the field's name as read-only text, styled once on first inflation from the field's
 * text styles.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.style.text.FontSize;
import co.galtefen.alsma.data.model.form.style.text.FontStyle;
import co.galtefen.alsma.data.model.form.style.text.GravityStyle;
import co.galtefen.alsma.data.model.form.style.text.ITextFieldStyle;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.databinding.FormViewStaticTextBinding;

public class StaticTextFormView extends FormView implements FormView.SingleView {

    private FormViewStaticTextBinding mBinding;

    public StaticTextFormView(FormEntity model, ViewState state) {
        super(model, state);
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            Context context = parent.getContext();
            mBinding = FormViewStaticTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.setText(getModel().getName());
            // Styles are applied in list order. Only a LARGE size, a BOLD style and CENTER gravity
            // change anything; any other value leaves the layout's defaults.
            getModel().getStyles(ITextFieldStyle.class).forEach(style -> {
                if (style instanceof FontSize) {
                    if (((FontSize) style).getValue() == FontSize.Size.LARGE) {
                        // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it
                        // is not scaled for density a second time.
                        mBinding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.forms_text_field_large_text_size));
                    }
                } else if (style instanceof FontStyle) {
                    if (((FontStyle) style).getStyle() == FontStyle.Style.BOLD) {
                        // The typeface is looked up by the font name held in the bold string
                        // resource.
                        mBinding.textView.setTypeface(FontsHelper.getTypeFace(context, context.getString(R.string.bold)));
                    }
                } else if (style instanceof GravityStyle) {
                    if (((GravityStyle) style).getValue() == GravityStyle.Gravity.CENTER) {
                        // setGravity replaces any gravity the layout gave the text view, leaving
                        // only horizontal centring.
                        mBinding.textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                }
            });
        }
        return mBinding.getRoot();
    }
}

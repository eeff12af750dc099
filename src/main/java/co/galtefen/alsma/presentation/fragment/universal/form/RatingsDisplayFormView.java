/*
 * Shows a rating summary field that, once rating data exists, opens the model's selection screen
 * in EDIT state when tapped. The binding is inflated lazily on the first getView call. installData
 * copies the form data into mStarRateData and pushes it to the binding. It runs from both the
 * data-set listener and getView, so data that arrives before inflation is still applied. The
 * static binding adapters format the score and review-count texts, and mParameters, set by
 * setParentParameters, supplies the item id used on click.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.databinding.BindingAdapter;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.data.model.form.style.ratings.OnlyLink;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.databinding.FormViewRatingsDisplayBinding;

import java.util.Locale;

public class RatingsDisplayFormView extends FormView implements FormView.SingleView, ILoadableView {
    private FormViewRatingsDisplayBinding mBinding;
    private final IFormEventsHandler mFormEventsHandler;
    private Parameters mParameters;

    private RateFormDataModel mStarRateData;

    public RatingsDisplayFormView(FormEntity model, ViewState state, IFormEventsHandler formEventsHandler) {
        super(model, state);
        mFormEventsHandler = formEventsHandler;

        model.setOnDataSetListener(data -> installData());
    }

    /**
     * Has an empty body, so this view never changes its own visibility here.
     */
    @Override
    protected void checkVisibility() {
    }

    @Override
    public void setParentParameters(@Nullable Parameters parameters, @Nullable IViewType parentViewType) {
        mParameters = parameters;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding = FormViewRatingsDisplayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.setTitle(getModel().getName());
            mBinding.setClickListener(v -> {
                if (mStarRateData != null) {
                    // mParameters must already be set through setParentParameters by the time a
                    // click happens with data, because its item id is read here.
                    mFormEventsHandler.showScreen(getModel(), mParameters.getItemId(), getModel().getSelectionViewId(), ViewState.EDIT);
                }
            });
            installData();

            // The OnlyLink style hides the ratings and shrinks the root to wrap its content,
            // leaving just the link.
            getModel().getStyle(OnlyLink.class).ifPresent(iFieldStyle -> {
                mBinding.setHideRatings(true);
                mBinding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            });

            // Applies the title, rating and style flags at once rather than on the next frame,
            // before the root is returned.
            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }

    @Override
    protected RateFormDataModel getData() {
        return (RateFormDataModel) super.getData();
    }

    private void installData() {
        if (getData() != null) {
            mStarRateData = getData();

            // The binding is updated only once it exists; before inflation, the installData call
            // inside getView applies the stored data.
            if (mBinding != null && mStarRateData != null)
                mBinding.setRating(mStarRateData);
        }
    }

    @BindingAdapter("yourScore")
    public static void setScore(TextView textView, float score) {
        IStringResources resources = App.getApplication(textView.getContext()).getStringResources();
        CharSequence text = resources.getString(SR.your_score_text);
        String scoreText;

        // The fractional part decides the format: 4.5 gives "4.5", and 4.0 gives "4".
        if (score % 1 > 0)
            scoreText = String.format(Locale.US, "%.1f", score);
        else
            scoreText = String.format(Locale.US, "%.0f", score);

        // Styled resource text is extended through SpannableStringBuilder so that its spans
        // survive; plain text is concatenated.
        if (text instanceof Spanned) {
            text = new SpannableStringBuilder(text).append(' ').append(scoreText);
        } else
            text = text.toString() + " " + scoreText;

        textView.setText(text);
    }

    @BindingAdapter("reviews")
    public static void setReviews(TextView textView, RateFormDataModel rating) {
        IStringResources resources = App.getApplication(textView.getContext()).getStringResources();
        // A null rating clears the text. Otherwise the singular word is used unless votes exceed
        // one: 1 gives "1" plus review_text, and 3 gives "3" plus reviews_text.
        textView.setText(rating == null ? null : String.format(Locale.US, "%s %s", rating.getVotes(), resources.getString(rating.getVotes() > 1 ? SR.reviews_text : SR.review_text)));
    }
}

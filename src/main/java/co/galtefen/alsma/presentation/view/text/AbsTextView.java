package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.Checkable;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.resouces.SR;

/**
 * Text view whose texts and hints come from the app's string resources (SR keys). It is Checkable: the
 * checked state is a drawable state, so selectors in its background and text colour follow it.
 */
public class AbsTextView extends AppCompatTextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public AbsTextView(Context context) {
        super(context);
    }

    public AbsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextCompat(SR textId) {
        setText(App.getString(getContext(), textId));
    }

    public void setHintCompat(SR hintId) {
        setHint(App.getString(getContext(), hintId));
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}

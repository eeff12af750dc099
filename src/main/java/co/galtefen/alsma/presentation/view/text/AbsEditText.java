/*
 * Adds SR-based hints, a String accessor, an emptiness check and a single-listener text watcher;
 * setOnSimpleTextChangeListener attaches at most one TextWatcher and afterwards only swaps the
 * listener it calls.
 */
package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.resouces.SR;

/**
 * Edit text whose hint comes from the app's string resources (SR keys), with a one-method text
 * change listener.
 */
public class AbsEditText extends AppCompatEditText {

    private OnSimpleTextChangeListener mOnSimpleTextChangeListener;

    /**
     * Set once the TextWatcher is attached, so repeated listener changes never stack watchers.
     */
    private boolean mSimpleTextWatcherAdded;

    public AbsEditText(Context context) {
        super(context);
    }

    public AbsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHintCompat(SR hintId) {
        setHint(App.getString(getContext(), hintId));
    }

    public String text() {
        return getText().toString();
    }

    public boolean isEmpty() {
        // True for null or zero-length text.
        return TextUtils.isEmpty(getText());
    }

    /**
     * The listener gets the whole text after each change.
     */
    public void setOnSimpleTextChangeListener(OnSimpleTextChangeListener listener) {
        // A null listener before any watcher exists attaches none; a later non-null call attaches
        // it then.
        if (!mSimpleTextWatcherAdded && listener != null) {
            mSimpleTextWatcherAdded = true;
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Checked on each change because the listener may have been set to null while
                    // the watcher stays attached.
                    if (mOnSimpleTextChangeListener != null) {
                        mOnSimpleTextChangeListener.onTextChanged(s.toString());
                    }
                }
            });
        }
        // The watcher reads this field on every change, so a replaced listener takes effect at
        // once.
        mOnSimpleTextChangeListener = listener;
    }

    public interface OnSimpleTextChangeListener {

        void onTextChanged(String text);
    }
}

package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.view.View;

/**
 * Second click listener set up in onCreate.
 */
final class OnCreateSecondClickListener implements View.OnClickListener {

    private final FormViewFragment fragment;

    /**
     * Create OnClickListener instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static View.OnClickListener create(final FormViewFragment fragment) {
        return new OnCreateSecondClickListener(fragment);
    }

    private OnCreateSecondClickListener(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Routes to onCreateSecond, not onCreate. The clicked view is passed on unchanged, as in
        // OnCreateClickListener.
        FormViewFragment.onCreateSecond(fragment, v);
    }
}

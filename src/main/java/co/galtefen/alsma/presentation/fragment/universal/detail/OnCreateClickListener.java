package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.view.View;

/**
 * First click listener set up in onCreate.
 */
final class OnCreateClickListener implements View.OnClickListener {

    private final FormViewFragment fragment;

    /**
     * Create OnClickListener instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static View.OnClickListener create(final FormViewFragment fragment) {
        return new OnCreateClickListener(fragment);
    }

    private OnCreateClickListener(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // A static call with the fragment and the clicked view. Any onCreate taking other
        // arguments is a separate method.
        FormViewFragment.onCreate(fragment, v);
    }
}

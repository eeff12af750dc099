package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.view.View;

/**
 * Open the data language dialog.
 */
final class OpenDataLanguageClickListener implements View.OnClickListener {

    private final FormViewFragment fragment;

    /**
     * Create OnClickListener instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static View.OnClickListener create(final FormViewFragment fragment) {
        return new OpenDataLanguageClickListener(fragment);
    }

    private OpenDataLanguageClickListener(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Passes on the clicked view and calls an instance method, unlike most sibling actions,
        // which call static methods.
        fragment.openDataLanguageDialog(v);
    }
}

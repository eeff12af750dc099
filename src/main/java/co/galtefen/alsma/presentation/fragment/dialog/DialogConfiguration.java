package co.galtefen.alsma.presentation.fragment.dialog;

import android.app.Dialog;
import android.content.Context;

import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;

/**
 * Configuration of a content screen shown as a dialog (DialogContentFragment).
 */
public abstract class DialogConfiguration extends BaseConfiguration {
    public abstract Dialog provideDialog(Context context);
}

/*
 * Stateless Android dialog click listener shared as a single static instance by lambdaFactory$;
 * every click passes the dialog and its int button argument straight to
 * FormViewFragment._lambda$onEmptyMandatory$746.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.content.DialogInterface;

final class FormViewFragment$$Lambda$47 implements DialogInterface.OnClickListener {
    private static final FormViewFragment$$Lambda$47 instance = new FormViewFragment$$Lambda$47();

    private FormViewFragment$$Lambda$47() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FormViewFragment._lambda$onEmptyMandatory$746(dialogInterface, i);
    }
}

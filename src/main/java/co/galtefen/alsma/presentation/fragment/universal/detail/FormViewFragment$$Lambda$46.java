/*
 * Android dialog click listener that holds no state, so one static instance is built at class load
 * and lambdaFactory$ returns it every time; each click forwards the dialog and the int button
 * value to FormViewFragment._lambda$validate$745.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.content.DialogInterface;

final class FormViewFragment$$Lambda$46 implements DialogInterface.OnClickListener {
    private static final FormViewFragment$$Lambda$46 instance = new FormViewFragment$$Lambda$46();

    private FormViewFragment$$Lambda$46() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FormViewFragment._lambda$validate$745(dialogInterface, i);
    }
}

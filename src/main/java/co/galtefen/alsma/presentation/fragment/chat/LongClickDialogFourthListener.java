/*
 * Shared dialog button listener holding no fragment; each click passes the DialogInterface and the
 * button index unchanged to ChatFragment._lambda$null$600.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.content.DialogInterface;

final class LongClickDialogFourthListener implements DialogInterface.OnClickListener {

    private static final LongClickDialogFourthListener instance = new LongClickDialogFourthListener();

    private LongClickDialogFourthListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        ChatFragment._lambda$null$600(d, i);
    }
}

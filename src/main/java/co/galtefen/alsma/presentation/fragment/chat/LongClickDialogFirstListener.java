/*
 * Shared dialog button listener with no fragment reference; each click passes the DialogInterface
 * and the button index unchanged to ChatFragment._lambda$null$602.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.content.DialogInterface;

final class LongClickDialogFirstListener implements DialogInterface.OnClickListener {

    private static final LongClickDialogFirstListener instance = new LongClickDialogFirstListener();

    private LongClickDialogFirstListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        ChatFragment._lambda$null$602(d, i);
    }
}

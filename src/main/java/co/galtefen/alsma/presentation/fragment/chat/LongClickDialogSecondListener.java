/*
 * Shared dialog button listener with no fragment reference; each click passes the DialogInterface
 * and the button index unchanged to ChatFragment._lambda$null$603.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.content.DialogInterface;

final class LongClickDialogSecondListener implements DialogInterface.OnClickListener {

    private static final LongClickDialogSecondListener instance = new LongClickDialogSecondListener();

    private LongClickDialogSecondListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        ChatFragment._lambda$null$603(d, i);
    }
}

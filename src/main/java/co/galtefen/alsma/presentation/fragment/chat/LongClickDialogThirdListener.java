/*
 * Dialog button listener bound to one ChatFragment; a click forwards the fragment, the dialog and
 * the clicked button index to ChatFragment._lambda$null$599, and create() allocates a new listener
 * each time.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.content.DialogInterface;

final class LongClickDialogThirdListener implements DialogInterface.OnClickListener {

    private final ChatFragment fragment;

    private LongClickDialogThirdListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(ChatFragment fragment) {
        return new LongClickDialogThirdListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ChatFragment._lambda$null$599(fragment, dialogInterface, i);
    }
}

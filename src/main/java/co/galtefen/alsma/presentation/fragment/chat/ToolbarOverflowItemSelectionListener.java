/*
 * Overflow-menu listener bound to one ChatFragment; each selected ToolbarOverflowMenu.MenuItem is
 * forwarded with the fragment to ChatFragment._lambda$showToolbarOverflowMenu$601, and each
 * create() call allocates a new listener.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.presentation.dialog.ToolbarOverflowMenu;

final class ToolbarOverflowItemSelectionListener implements ToolbarOverflowMenu.ItemSelectionListener {

    private final ChatFragment fragment;

    private ToolbarOverflowItemSelectionListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static ToolbarOverflowMenu.ItemSelectionListener create(ChatFragment fragment) {
        return new ToolbarOverflowItemSelectionListener(fragment);
    }

    @Override
    public void onItemSelected(ToolbarOverflowMenu.MenuItem menuItem) {
        ChatFragment._lambda$showToolbarOverflowMenu$601(fragment, menuItem);
    }
}

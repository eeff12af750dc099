/*
 * Click listener bound to one ChatFragment that calls the fragment's showToolbarOverflowMenu
 * directly with the clicked View, rather than going through a static handler.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.view.View;

final class ToolbarOverflowClickListener implements View.OnClickListener {

    private final ChatFragment fragment;

    private ToolbarOverflowClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ToolbarOverflowClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.showToolbarOverflowMenu(v);
    }
}

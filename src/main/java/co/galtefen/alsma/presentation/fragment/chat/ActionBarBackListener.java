/*
 * Toolbar back-click listener bound to one ChatFragment; onBackClick passes that fragment to
 * ChatFragment._lambda$onSetActionBar$597, and create() builds a fresh listener on each call.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView;

final class ActionBarBackListener implements ChatTitleToolbarView.EventListener {

    private final ChatFragment fragment;

    private ActionBarBackListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static ChatTitleToolbarView.EventListener create(ChatFragment fragment) {
        return new ActionBarBackListener(fragment);
    }

    @Override
    public void onBackClick() {
        ChatFragment._lambda$onSetActionBar$597(fragment);
    }
}

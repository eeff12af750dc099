/*
 * Click listener bound to one ChatFragment that forwards the fragment together with the clicked
 * View to ChatFragment._lambda$onSetActionBar$598, with a new instance from each create().
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.view.View;

final class ActionBarClickListener implements View.OnClickListener {

    private final ChatFragment fragment;

    private ActionBarClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ActionBarClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ChatFragment._lambda$onSetActionBar$598(fragment, view);
    }
}

/*
 * Click listener bound to one ChatFragment; each click forwards the fragment and the clicked View
 * to ChatFragment._lambda$onViewCreated$566, and create() allocates a new listener per call.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.view.View;

final class ViewCreatedSecondClickListener implements View.OnClickListener {

    private final ChatFragment fragment;

    private ViewCreatedSecondClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ViewCreatedSecondClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ChatFragment._lambda$onViewCreated$566(fragment, view);
    }
}

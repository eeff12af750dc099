/*
 * Click listener bound to one ChatFragment; each click forwards the fragment and the clicked View
 * to ChatFragment._lambda$onViewCreated$565, and create() allocates a new listener per call.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.view.View;

final class ViewCreatedFirstClickListener implements View.OnClickListener {

    private final ChatFragment fragment;

    private ViewCreatedFirstClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ViewCreatedFirstClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ChatFragment._lambda$onViewCreated$565(fragment, view);
    }
}

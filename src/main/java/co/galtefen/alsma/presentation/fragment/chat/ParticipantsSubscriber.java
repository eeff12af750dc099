/*
 * Single-value subscriber that passes its TAG to ExceptionLogSingleSubscriber and, on success,
 * hands the emitted list of IIdentificable to the fragment's editParticipants.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.List;

class ParticipantsSubscriber extends ExceptionLogSingleSubscriber<List<IIdentificable>> {

    /**
     * Set once in the constructor; every success is routed to this same fragment.
     */
    final ChatFragment fragment;

    ParticipantsSubscriber(ChatFragment fragment, String TAG) {
        super(TAG);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<IIdentificable> accounts) {
        fragment.editParticipants(accounts);
    }
}

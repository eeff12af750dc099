/*
 * Shows the chat group list, with `update()` starting two group requests at once on the shared API
 * client, each observed on the main thread. Both pass through the same composed error policy. One
 * request has no filter text and a trailing `true` flag; it replaces the adapter's new-contact
 * list along with the unread-invite count. The other uses the inherited `mFilterText`; it updates
 * the regular items and the unread-message count. Both are added through `addSubscription`.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ChatGroupsFragment extends BaseChatGroupFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base implementation still runs, but its returned view is discarded and this
        // fragment's own layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.chat_groups_layout, container, false);
    }

    @Override
    protected void update() {

        // One `showProgress` is paired with two `cancelProgress` calls, one per request, so
        // whichever request finishes first hides the indicator while the other may still be
        // loading.
        showProgress();
        addSubscription(AlsmSDK.getInstance().getApi()
                .getChatGroups(null, null, 1, null, true)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy())
                .subscribe(response -> {
                    cancelProgress();
                    // A null response or null list leaves the adapter untouched; only the progress
                    // indicator is cleared.
                    if (response != null && response.chatGroups != null) {
                        mGroupBaseAdapter.setNewContactList(response.chatGroups, response.unreadInvitesCount);
                        invalidateEmptyMessage();
                    }
                }, error -> {
                    cancelProgress();
                    // The throwable is not handed to Timber, so only this fixed text is logged.
                    Timber.e("Error loading groups");
                }));

        addSubscription(AlsmSDK.getInstance().getApi()
                .getChatGroups(mFilterText, null, 1, null)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy())
                .subscribe(response -> {
                    cancelProgress();
                    // Same guard as the first request, so a missing list here leaves the regular
                    // items and the unread count as they were.
                    if (response != null && response.chatGroups != null) {
                        mGroupBaseAdapter.updateItems(response.chatGroups);
                        updateUnreadMessagesAmount(response.unreadCnt);
                        invalidateEmptyMessage();
                    }
                }, error -> {
                    cancelProgress();
                    Timber.e("Error loading groups");
                }));
    }
}

/*
 * Describes the "chat" screen type, whose view is a ChatContainerFragment built from the
 * parameters. It also offers helpers that put chat start values into a Bundle under public keys.
 * It reports itself as multilingual, without edits, and with no explore response class.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;

import rx.SingleSubscriber;

public class ChatViewType extends BaseViewType<BaseExploreResponse<?>> {
    public static final String NAME = "chat";

    public static final String KEY_START_CHAT_GROUP = "START_CHAT_GROUP";
    public static final String KEY_START_CHAT_PARTICIPANTS = "START_CHAT_PARTICIPANTS";

    /**
     * Stores the participants as a String array under KEY_START_CHAT_PARTICIPANTS. When no
     * arguments are given, an empty array is stored.
     */
    public static void writeParticipantsToBundle(Bundle args, String... participants) {
        args.putStringArray(KEY_START_CHAT_PARTICIPANTS, participants);
    }

    /**
     * Stores one channel string under KEY_START_CHAT_GROUP, replacing any earlier value for that
     * key.
     */
    public static void writeStartGroupToBundle(Bundle args, String channel) {
        args.putString(KEY_START_CHAT_GROUP, channel);
    }

    @Override
    public boolean isMultiLingual(ViewState state) {
        return true;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public Fragment provideView(Parameters params, @Nullable SingleSubscriber<Boolean> settings) {
        return ChatContainerFragment.newInstance(params);
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        // Chat has no explore response class, so callers get null here.
        return null;
    }
}

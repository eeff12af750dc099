package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.ChatMessagesAdapter;
import co.galtefen.alsma.utils.DrawableUtils;
import co.galtefen.alsma.utils.LocaleUtils;

/**
 * Row of a message of the current account: like a user message, without avatar and name, in the
 * own-message colour and on the other side of the list.
 */
public class OwnMessageView extends UserMessageView {

    public OwnMessageView(Context context, ChatMessagesAdapter.EventsListener eventsListener) {
        super(context, eventsListener);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.user_preview).setVisibility(GONE);
        findViewById(R.id.user_name).setVisibility(GONE);
        DrawableUtils.setDrawable(findViewById(R.id.message_text), DrawableUtils.getRect(
                ContextCompat.getColor(getContext(), R.color.chat_own_msg_color),
                (int) getResources().getDimension(R.dimen.chat_msg_corner_radius)));
        getChildAt(0).setLayoutDirection(LocaleUtils.isRtl(getContext()) ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public ItemViewType getViewType() {
        return ItemViewType.OWN_MESSAGE_ITEM;
    }
}

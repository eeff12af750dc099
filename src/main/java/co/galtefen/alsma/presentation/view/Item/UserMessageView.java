/*
 * Renders one chat message written by another user as a list item: a round avatar, the author
 * name, the message in a rounded bubble and a creation date. init finds the child views and wires
 * the clicks, and bind fills them from an AlsmChatMessage, so init must run before bind. The bound
 * message is kept in a field that the click handlers read. Taps on the avatar or name and long
 * presses on the bubble go to the adapter's EventsListener.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatMessage;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.ChatMessagesAdapter;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DrawableUtils;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.TimeZone;

public class UserMessageView extends BasicItemView {
    private final ChatMessagesAdapter.EventsListener mEventsListener;

    private ImageView mUserView;
    private AbsTextView mUserName;
    private AbsTextView mMessage;
    private AbsTextView mDate;

    /**
     * Message last passed to bind; it stays null until the first bind, so the click handlers
     * ignore input on an unbound view.
     */
    private AlsmChatMessage mAlsmChatMessage;
    /**
     * Date text colours, resolved once here so that bind only picks between them per message.
     */
    private int mReadTextColor;
    private int mUnreadTextColor;

    public UserMessageView(Context context, ChatMessagesAdapter.EventsListener eventsListener) {
        super(context);
        mEventsListener = eventsListener;
        mReadTextColor = ResourcesUtils.getColorCompat(context, R.color.chat_message_read_date_color);
        mUnreadTextColor = ResourcesUtils.getColorCompat(context, R.color.chat_message_unread_date_color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_message_item_view;
    }

    @Override
    protected void init() {
        super.init();

        mUserView = (ImageView) findViewById(R.id.user_preview);
        mUserName = (AbsTextView) findViewById(R.id.user_name);
        mMessage = (AbsTextView) findViewById(R.id.message_text);
        mDate = (AbsTextView) findViewById(R.id.date);

        // The bubble background is a rectangle in the user-message colour, with a corner radius
        // from a dimension truncated to whole pixels.
        final int corners = (int) getResources().getDimension(R.dimen.chat_msg_corner_radius);
        final GradientDrawable drawable = DrawableUtils.getRect(
                ContextCompat.getColor(getContext(), R.color.chat_user_msg_color), corners);
        DrawableUtils.setDrawable(mMessage, drawable);

        // Avatar and name share one handler, which forwards the author of the currently bound
        // message.
        mUserName.setOnClickListener(v -> dispatchOnUserDetailsClick());
        mUserView.setOnClickListener(v -> dispatchOnUserDetailsClick());
        // The listener's result tells the framework whether the long press was consumed; with no
        // bound message this returns false.
        mMessage.setOnLongClickListener(v -> mAlsmChatMessage != null &&
                mEventsListener.onMessageLongClick((TextView) v, mAlsmChatMessage));
    }

    /**
     * Does nothing unless a message is bound, it has an author and a listener is set.
     */
    private void dispatchOnUserDetailsClick() {
        if (mAlsmChatMessage != null && mAlsmChatMessage.getAuthor() != null && mEventsListener != null)
            mEventsListener.onUserDetailsClick(mAlsmChatMessage.getAuthor());
    }

    @Override
    public void bind(Object item) {
        // A null item changes nothing, so the child views keep what was bound before.
        if (item != null) {
            final Context context = mUserView.getContext();

            // Any other item type fails here with a ClassCastException.
            mAlsmChatMessage = (AlsmChatMessage) item;

            // apply user profile
            AlsmUser user = mAlsmChatMessage.getAuthor();
            // With no author, the avatar and name are left unchanged.
            if (user != null) {
                // Glide shows the initials circle while the image for the user's file id loads,
                // and crops the result to a circle.
                Glide.with(context)
                        .load(ImageData.ofId(user.getImgFileId()))
                        .placeholder(new InitialsDrawable(context, user.getAvaLine()))
                        .bitmapTransform(new CircleStrokeTransformation(context, 0, 0))
                        .into(mUserView);

                String userName = user.getName();
                // A missing name becomes an empty string, so the field is cleared.
                if (userName == null)
                    userName = "";
                mUserName.setText(userName);
            }

            // apply message
            mMessage.setText(mAlsmChatMessage.isDeleted() ? App.getString(getContext(), SR.message_was_deleted_text) : mAlsmChatMessage.getMessage());
            // The delete icon goes on the end side of the text: the right slot in left-to-right
            // layouts and the left slot in right-to-left ones. For example, a deleted message in
            // LTR gives (0, 0, icon, 0). A zero clears a slot, which also removes an icon left by
            // an earlier bind.
            mMessage.setCompoundDrawablesWithIntrinsicBounds(
                    mAlsmChatMessage.isDeleted() && LocaleUtils.isRtl(getContext()) ? R.drawable.ic_delete_sweep_black_24px : 0,
                    0,
                    !mAlsmChatMessage.isDeleted() || LocaleUtils.isRtl(getContext()) ? 0 : R.drawable.ic_delete_sweep_black_24px,
                    0
            );

            // apply date
            Date d = mAlsmChatMessage.getConvertedDateCreation();
            // Deleted messages and messages without a creation date show no date.
            if (d != null && !mAlsmChatMessage.isDeleted()) {
                mDate.setText(DateTimeUtils.formatInTimeZone(getContext(), d.getTime(), (TimeZone) null, 1));
            } else {
                mDate.setText(null);
            }
            // The colour is applied even when the date is blank and marks read versus unread.
            mDate.setTextColor(mAlsmChatMessage.isRead() ? mReadTextColor : mUnreadTextColor);
        }
    }

    @Override
    public ItemViewType getViewType() {
        return ItemViewType.USER_MESSAGE_ITEM;
    }

    /**
     * Item-level clicks do nothing; interaction goes through the listeners set in init.
     */
    @Override
    public void onClick(View v) {}
}

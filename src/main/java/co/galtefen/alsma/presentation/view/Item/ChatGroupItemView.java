/*
 * Builds the whole row in code, since getLayoutId is 0: a horizontal line holding a square avatar
 * view, a weighted column of name and last message, and a column of date and unread count. bind
 * casts the item to AlsmChatGroup and fills those views, picking the date format by whether the
 * last message is from today.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.GroupUsersView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.Date;
import java.util.TimeZone;

/**
 * Row of a chat group: the participants' avatars, the group name, the last message, its date and
 * the count of unread messages.
 */
public class ChatGroupItemView extends BasicItemView {

    /**
     * Assigned in init, which runs from the base constructor, so these fields carry no
     * initializers.
     */
    private GroupUsersView mUsersView;
    private AbsTextView mName;
    private AbsTextView mLastMessage;
    private AbsTextView mDate;
    private AbsTextView mUnread;

    public ChatGroupItemView(Context context) {
        super(context);
    }

    /**
     * Subtitle of a chat: the count of the other participants.
     */
    public static String getParticipants(Context context, int participantsAmount) {
        // Example: 3 gives "3 " followed by the people_text string.
        return participantsAmount + " " + App.getString(context, SR.people_text);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {
        super.init();
        final Context context = getContext();
        // 12dp in pixels; at density 2.0 this is 24px, and the avatar is four times that, 48dp
        // square.
        final int padding = Math.round(12 * getResources().getDisplayMetrics().density);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        mUsersView = new GroupUsersView(context);
        row.addView(mUsersView, new LinearLayout.LayoutParams(padding * 4, padding * 4));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        mName = newText(context, texts);
        mName.setTypeface(Typeface.DEFAULT_BOLD);
        mLastMessage = newText(context, texts);
        // Width 0 with weight 1 gives this column all width left by the avatar and info column, so
        // long texts ellipsize instead of pushing the date out.
        row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setGravity(Gravity.END);
        mDate = newText(context, info);
        mUnread = newText(context, info);
        mUnread.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(info);

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static AbsTextView newText(Context context, LinearLayout parent) {
        AbsTextView textView = new AbsTextView(context);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        parent.addView(textView);
        return textView;
    }

    @Override
    public ItemViewType getViewType() {
        return ItemViewType.CHAT_GROUP_ITEM;
    }

    @Override
    public void bind(Object item) {
        // Any item that is not an AlsmChatGroup throws ClassCastException.
        AlsmChatGroup group = (AlsmChatGroup) item;
        mUsersView.bind(group);
        mName.setText(group.getGroupName());
        mLastMessage.setText(group.getLastMsg());

        Date date = group.getLastMsgDate();
        // No date clears the field; a message from today shows only its time, an older one the day
        // name DateTimeUtils gives.
        mDate.setText(date == null ? null : DateUtils.isToday(date.getTime())
                ? DateTimeUtils.formatInTimeZone(getContext(), date.getTime(), (TimeZone) null, DateUtils.FORMAT_SHOW_TIME)
                : DateTimeUtils.getInstance().getDateNameForChatMessage(date));

        mUnread.setText(String.valueOf(group.getUnreadCount()));
        // A count of zero or less is hidden with GONE, so the info column keeps no empty line for
        // it.
        mUnread.setVisibility(group.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Builds a padded full-width title in code; its text is set only by the two-argument bind, as the
 * Object bind does nothing.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.view.Gravity;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.List;

/**
 * Header row of the groups list that leads to the new chat requests; it shows how many of them
 * are unread.
 */
public class NotAuthHeaderItemView extends BasicItemView {

    private AbsTextView mTitle;

    public NotAuthHeaderItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {
        super.init();
        // 16dp in pixels, used on all four sides of the title.
        final int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        mTitle = new AbsTextView(getContext());
        mTitle.setPadding(padding, padding, padding, padding);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    @Override
    public ItemViewType getViewType() {
        return ItemViewType.NOT_AUTH_HEADER;
    }

    @Override
    public void bind(Object item) {
    }

    public void bind(List<AlsmChatGroup> newContacts, int unreadInvitesCount) {
        final CharSequence title = App.getString(getContext(), SR.new_chat_requests_text);
        // Example: with 2 unread invites the title is the new_chat_requests_text string followed
        // by " (2)"; with 0 or fewer no count is added.
        mTitle.setText(unreadInvitesCount > 0 ? title + " (" + unreadInvitesCount + ")" : title);
    }
}

/*
 * Shows chat messages with sticky group headers and one trailing footer row. Every list change
 * runs sortByDate. It rebuilds mItemList as messages with a server creation date in ascending
 * order, followed by pending messages ordered by device timestamp. Messages with neither are
 * dropped. Adapter positions equal list indices, the footer sits at position mItemList.size(), and
 * getItemCount adds one for it. Row type depends on whether AlsmSDK reports the author as the
 * current account. Header ids come from each message's group title. scrollToLast uses the
 * RecyclerView recorded on attach, so it needs the adapter to be attached.
 */
package co.galtefen.alsma.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatMessage;
import co.galtefen.alsma.presentation.view.Item.BasicItemView;
import co.galtefen.alsma.presentation.view.Item.GroupHeaderItemView;
import co.galtefen.alsma.presentation.view.Item.ItemViewType;
import co.galtefen.alsma.presentation.view.Item.OwnMessageView;
import co.galtefen.alsma.presentation.view.Item.UserMessageView;

import com.annimon.stream.Stream;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChatMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>
{
  /**
   * Handed to every message view so user-detail clicks and long clicks on message text reach the
   * caller.
   */
  private final EventsListener mEventsListener;

  private List<AlsmChatMessage> mItemList;

  /**
   * This single caller-supplied view backs the footer holder each time a FOOTER_ITEM holder is
   * created.
   */
  private View mFooterView;

  private RecyclerView mRecyclerView;

  public ChatMessagesAdapter(View footerView, EventsListener eventsListener)
  {
    mEventsListener = eventsListener;

    mItemList = new ArrayList<>();
    mFooterView = footerView;
  }

  public void addItem(AlsmChatMessage msg)
  {
    mItemList.add(msg);

    updateSections();
    // After sorting, the new message can land at any index, so it is looked up again; a message
    // with no date and no timestamp was dropped, gives -1 and is not reported.
    int index = mItemList.indexOf(msg);
    if(index >= 0) notifyItemInserted(index);
  }

  public void addItems(List<AlsmChatMessage> objects)
  {
    int startFrom = mItemList.size();
    mItemList.addAll(objects);

    updateSections();
    // The new items are reported as inserted at positions 0 to objects.size()-1, wherever sorting
    // actually placed them.
    notifyItemRangeInserted(0, objects.size());
  }

  public void updateItems(List<AlsmChatMessage> objects)
  {
    mItemList.clear();
    mItemList.addAll(objects);

    updateSections();
    notifyDataSetChanged();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView)
  {
    mRecyclerView = recyclerView;
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView)
  {
    mRecyclerView = null;
  }

  public List<AlsmChatMessage> getItemList()
  {
    return mItemList;
  }

  private void updateSections()
  {
    sortByDate();
  }

  // Server-dated messages first, sorted by creation date; then pending ones by device timestamp
  private void sortByDate()
  {

    Collection<AlsmChatMessage> messages = mItemList;

    // Ordering uses the creation time in milliseconds and is ascending through compare.
    List<AlsmChatMessage> serverMessages = Stream.of(messages).filter(value -> value.getConvertedDateCreation() != null).
        sorted((o1, o2) -> compare(o1.getConvertedDateCreationInMillis(), o2.getConvertedDateCreationInMillis())).collect(() -> new ArrayList<>(),
        (o, o1) -> o.add(o1));

    // Only messages without a server date but with a device timestamp land here; messages missing
    // both appear in neither list.
    List<AlsmChatMessage> processMessages = Stream.of(messages).filter(value -> value.getConvertedDateCreation() == null && value.getDeviceTimestamp() != null).
        sorted((o1, o2) -> compare(o1.getDeviceTimestamp(), o2.getDeviceTimestamp()))
        .collect(() -> new ArrayList<>(),
            (o, o1) -> o.add(o1));

    // Both result lists are fully collected from mItemList before it is cleared, since clearing
    // first would empty their source.
    mItemList.clear();
    mItemList.addAll(serverMessages);
    mItemList.addAll(processMessages);



  }

  /**
   * Three-way comparison of longs: compare(3, 5) is -1, compare(5, 5) is 0 and compare(7, 5) is 1.
   */
  public static int compare(long x, long y) {
    return (x < y) ? -1 : ((x == y) ? 0 : 1);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    RecyclerView.ViewHolder holder = null;
    ItemViewType viewTypeItem = ItemViewType.getTypeByIndex(viewType);
    // A view type outside the three handled cases leaves holder null.
    switch(viewTypeItem)
    {
      case USER_MESSAGE_ITEM:
      holder = new ItemViewHolder(new UserMessageView(parent.getContext(), mEventsListener));
      break;

      case OWN_MESSAGE_ITEM:
      holder = new ItemViewHolder(new OwnMessageView(parent.getContext(), mEventsListener));
      break;

      case FOOTER_ITEM:
      holder = new FooterViewHolder(mFooterView);
      break;
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ItemViewType viewTypeItem = ItemViewType.getTypeByIndex(getItemViewType(position));

    // The footer check runs before the cast because the footer uses FooterViewHolder, not
    // ItemViewHolder.
    if(isFooterPosition(position)) return;

    ItemViewHolder vh = (ItemViewHolder) holder;
    int pos = getListPosition(position);

    switch (viewTypeItem)
    {
      case USER_MESSAGE_ITEM :
      case OWN_MESSAGE_ITEM  :
      AlsmChatMessage message = mItemList.get(pos);

      vh.mItemView.bind(message);
      vh.mItemView.setItemId(pos);
      break;
      case FOOTER_ITEM: break;
      default: break;
    }

  }

  public void invalidateMessages(List<AlsmChatMessage> messageList)
  {
    for(AlsmChatMessage message : messageList)
    {
      int position = mItemList.indexOf(message);
      if(position >= 0)
      {
        // Passing true as the payload lets the row take a partial rebind.
        notifyItemChanged(position, true);
      }
    }
  }

  @Override
  public long getHeaderId(int position)
  {
    // The footer has no header; -1 is also returned for messages without a title, while messages
    // sharing a title share a header id.
    if(isFooterPosition(position)) return -1;

    String title =  mItemList.get(position).getGroupTitle();
    return (title == null || title.isEmpty()) ? -1 : Math.abs(title.hashCode());
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent)
  {
    return new ItemViewHolder(new GroupHeaderItemView(parent.getContext()));
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    if(isFooterPosition(position)) return;

    String title =  mItemList.get(position).getGroupTitle();
    ItemViewHolder vh = (ItemViewHolder) holder;
    vh.mItemView.bind(title);
  }

  @Override public int getItemCount()
  {
    // The extra position is the footer row.
    return mItemList.size() + 1;
  }

  @Override
  public int getItemViewType(int position)
  {
    if(isFooterPosition(position)) return ItemViewType.FOOTER_ITEM.ordinal();

    int pos = getListPosition(position);
    AlsmChatMessage msg = mItemList.get(pos);

    return AlsmSDK.getInstance().isMyAccount(msg.getAuthor()) ?
        ItemViewType.OWN_MESSAGE_ITEM.ordinal() :
        ItemViewType.USER_MESSAGE_ITEM.ordinal();
  }

  public boolean isFooterPosition(int position)
  {
    return (position == mItemList.size());
  }

  public int getListPosition(int position)
  {
    return position;
  }

  public void scrollToLast(boolean smooth)
  {
    if(smooth)
    {
      // Target position mItemList.size() is the footer, so the list scrolls past the last message
      // to the footer.
      mRecyclerView.getLayoutManager().smoothScrollToPosition(mRecyclerView, null, mItemList.size());
    }
    else
    {
      mRecyclerView.getLayoutManager().scrollToPosition(mItemList.size());
    }
  }

  public void updateMessage(AlsmChatMessage editMessage)
  {
    int index = mItemList.indexOf(editMessage);
    if(index >= 0)
    {
      notifyItemChanged(index);
    }
  }

  public void removeMessage(AlsmChatMessage message)
  {
    removeMessage(message.getId());
  }

  /**
   * Matching messages are marked deleted and redrawn rather than removed, so their rows stay in
   * place; every message with this id is marked.
   */
  public void removeMessage(long id)
  {
    if(mItemList == null) return;

    for (int i = 0; i < mItemList.size(); i++)
    {
      AlsmChatMessage message = mItemList.get(i);

      if (message.getId() == id)
      {
        message.setDeleted(true);
        notifyItemChanged(i);
      }
    }
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder
  {
    BasicItemView mItemView;

    public ItemViewHolder(BasicItemView itemView)
    {
      super(itemView);
      mItemView = itemView;
    }
  }

  public class FooterViewHolder extends RecyclerView.ViewHolder
  {
    View mView;

    public FooterViewHolder(View view)
    {
      super(view);
      mView = view;
    }
  }

  public interface EventsListener
  {
    void onUserDetailsClick(AlsmUser user);

    boolean onMessageLongClick(TextView textView, AlsmChatMessage message);
  }
}

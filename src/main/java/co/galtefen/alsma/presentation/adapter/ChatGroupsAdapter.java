/*
 * Lists chat groups with an optional header row at adapter position 0, which exists whenever the
 * new-contact list is non-empty. While the header is present, each group in mList sits one adapter
 * position later. getItem, getItemCount and the insert and remove notifications all apply that
 * same offset. The header view is bound with the whole new-contact list and the unread invite
 * count, while every other row binds a single group. All rows get the shared action listener.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.presentation.view.Item.BasicItemView;
import co.galtefen.alsma.presentation.view.Item.ChatGroupItemTypesFactory;
import co.galtefen.alsma.presentation.view.Item.ItemActionListener;
import co.galtefen.alsma.presentation.view.Item.ItemViewType;
import co.galtefen.alsma.presentation.view.Item.NotAuthHeaderItemView;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  protected Context mContext;

  /**
   * The unread count is only updated together with the new-contact list and is passed on to the
   * header view.
   */
  protected int mUnreadInvitesCount;
  protected ArrayList<AlsmChatGroup> mList = new ArrayList<>();
  protected ArrayList<AlsmChatGroup> mNewContactList = new ArrayList<>();

  protected ItemActionListener mItemActionListener;

  public ChatGroupsAdapter(Context ctx, ItemActionListener listener)
  {
    mContext = ctx;
    mItemActionListener = listener;
  }



  /**
   * Replacing this list can add or drop the header row, which shifts every group's adapter
   * position, so a full refresh is used.
   */
  public void setNewContactList(List<AlsmChatGroup> list, int unreadInvitesCount)
  {
    mNewContactList.clear();
    mNewContactList.addAll(list);

    mUnreadInvitesCount = unreadInvitesCount;
    notifyDataSetChanged();
  }

  public void updateItems(List<AlsmChatGroup> objects)
  {
    mList.clear();
    mList.addAll(objects);

    notifyDataSetChanged();
  }

  public void addItems(List<AlsmChatGroup> objects)
  {
    int startFrom = mList.size();
    mList.addAll(objects);
    // Example: with 5 groups and the header present, adding 2 groups reports an insertion of 2
    // items at adapter position 6.
    notifyItemRangeInserted(startFrom + (isNewContactHeaderPresent() ? 1 : 0), objects.size());
  }

  public void addItemsToFirst(List<AlsmChatGroup> objects)
  {
    mList.addAll(0, objects);
    notifyItemRangeInserted(isNewContactHeaderPresent() ? 1 : 0, objects.size());
  }

  /**
   * position is an index into mList, not an adapter position; only the notification is shifted
   * past the header.
   */
  public void addItem(int position, AlsmChatGroup object)
  {
    mList.add(position, object);
    notifyItemInserted(position + (isNewContactHeaderPresent() ? 1 : 0));
  }

  public void removeItem(int position)
  {
    mList.remove(position);
    notifyItemRemoved(position + (isNewContactHeaderPresent() ? 1 : 0));
  }

  /**
   * Removing by object gives no index to report, so the whole list is refreshed.
   */
  public void removeItem(Object object)
  {
    mList.remove(object);
    notifyDataSetChanged();
  }

  /**
   * position is an mList index; 0 returns early because the item is already first.
   */
  public void moveToFirst(int position)
  {
    if(position == 0) return;

    AlsmChatGroup item = mList.get(position);
    mList.remove(position);
    mList.add(0,item);

    notifyDataSetChanged();
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
  {
    ItemViewType type = ItemViewType.getTypeByIndex(viewType);

    return new ViewHolder(ChatGroupItemTypesFactory.create(mContext, type));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ViewHolder vh = (ViewHolder) holder;
    BasicItemView itemView = vh.view;

    // The item id is the adapter position, so with the header present group rows get ids starting
    // at 1.
    itemView.setItemId(position);

    itemView.setItemActionListener(mItemActionListener);

    // The header is recognised by its view class, which the factory builds for the NOT_AUTH_HEADER
    // type returned for position 0.
    if(itemView instanceof NotAuthHeaderItemView)
    {
      ((NotAuthHeaderItemView) itemView).bind(mNewContactList, mUnreadInvitesCount);
    }
    else
    {
      itemView.bind(getItem(position));
    }
  }

  @Override
  public int getItemViewType(int position)
  {
    return isNewContactHeaderPosition(position) ?
        ItemViewType.NOT_AUTH_HEADER.ordinal() : ItemViewType.CHAT_GROUP_ITEM.ordinal();
  }

  public ArrayList<AlsmChatGroup> getList()
  {
    return mList;
  }

  public AlsmChatGroup getItem(int position)
  {
    // Example: with the header present, adapter position 3 maps to mList index 2.
    return mList.get(position - (isNewContactHeaderPresent() ? 1:0));
  }

  /**
   * A header with no groups still counts as non-empty.
   */
  public boolean isEmpty()
  {
    return mList.isEmpty() && !isNewContactHeaderPresent();
  }

  @Override
  public long getItemId(int position)
  {
    return super.getItemId(position);
  }

  @Override public int getItemCount()
  {
    int realCount = mList.size();
    return realCount + (isNewContactHeaderPresent() ? 1 : 0);

  }

  /**
   * Only groups are cleared; the header stays while new contacts remain.
   */
  public void clear()
  {
    mList.clear();
    notifyDataSetChanged();
  }

  public boolean isNewContactHeaderPosition(int position)
  {
    return isNewContactHeaderPresent() && position == 0;
  }

  public boolean isNewContactHeaderPresent()
  {
    return mNewContactList != null && !mNewContactList.isEmpty();
  }

  public class ViewHolder extends RecyclerView.ViewHolder
  {
    public BasicItemView view;

    ViewHolder(BasicItemView itemView)
    {
      super(itemView);
      view = itemView;
    }
  }

}

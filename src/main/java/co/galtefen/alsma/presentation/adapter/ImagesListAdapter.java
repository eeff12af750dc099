/*
 * Endless list adapter that leaves its own onReachListEnd hook empty and detects the list end with
 * a scroll listener instead. On attach it lazily builds a ReachEndListListener around the base
 * class's callback and registers it. On detach it unregisters the listener and drops it, so the
 * next attach builds a fresh one.
 */
package co.galtefen.alsma.presentation.adapter;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachEndListListener;

public class ImagesListAdapter extends ListEndlessAdapter
{
  private ReachEndListListener mScrollListener;

  //
  //    Constructors
  //

  public ImagesListAdapter(ListEndlessCallback callback)
  {
    super(callback);
  }

  public ImagesListAdapter(ListEndlessCallback callback, IViewHolderFactory holderFactory)
  {
    super(callback, holderFactory);
  }

  //
  //    Base implementation
  //

  // Intentionally does nothing
  @Override public void onReachListEnd() { }

  //
  //    RecyclerView.Adapter
  //

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView)
  {
    super.onAttachedToRecyclerView(recyclerView);

    // Reusing an existing instance keeps a single listener per attach cycle.
    if(mScrollListener == null)
    {
      mScrollListener = new ReachEndListListener(mCallback);
    }

    recyclerView.addOnScrollListener(mScrollListener);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView)
  {
    super.onDetachedFromRecyclerView(recyclerView);

    if(mScrollListener != null)
    {
      recyclerView.removeOnScrollListener(mScrollListener);
      // Clearing the field makes a later attach create a new listener.
      mScrollListener = null;
    }
  }
}

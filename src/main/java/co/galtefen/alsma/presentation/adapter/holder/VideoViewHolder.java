/*
 * Shows a single video entry in a mosaic list: bind stores the item and passes its file URI,
 * resolved through the application's file URL provider, to the inherited video player via setUrl.
 * The media-container click callback reads the stored item when the click happens, so a recycled
 * holder reports the item it was most recently bound to.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseVideoViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;

public class VideoViewHolder extends BaseVideoViewHolder<SingleItemAdIdea> implements IMediaContainerViewHolder {

    /**
     * Last bound item, read by the video click lambda at click time rather than captured when the
     * listener is registered.
     */
    private SingleItemAdIdea mItem;

    public static VideoViewHolder newInstance(ViewGroup parent) {
        return new VideoViewHolder(parent);
    }

    public VideoViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bind(SingleItemAdIdea item) {
        mItem = item;
        App app = App.getApplication(itemView.getContext());
        FileUrProvider urProvider = app.getFileUrlProvider();
        setUrl(item.getFileUri(urProvider));
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {}

    @Override
    public void setMediaContainerClickListener(IMediaContainerClickListener clickListener) {
        // A null listener leaves any earlier video click handler in place.
        if (clickListener != null) {
            setOnVideoClickListener(v -> clickListener.onMediaContainerClick(mItem));
        }
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
    }

    public static int getViewType() {
        return R.layout.item_mosaic_video;
    }

}

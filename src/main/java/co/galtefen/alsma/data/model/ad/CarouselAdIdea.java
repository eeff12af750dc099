/*
 * Describes a carousel ad as a sliding timeout plus a list of items. The first call to getItems
 * sorts the item list in place by order index, and later calls return it unchanged. Each item
 * supplies an image reference, a subject and description, an optional linked explore model and a
 * click reaction that is built lazily.
 */
package co.galtefen.alsma.data.model.ad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.utils.Comparators;

import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

public class CarouselAdIdea extends ViewAdIdea {
    public static final String NAME = "carousel_item";

    /**
     * Stays 5 unless the data sets it.
     */
    private int timeout = 5;
    private List<CarouselAdIdeaItem> items;

    /**
     * This flag is transient, so it is never read from data, and each new instance sorts its items
     * once, on first access.
     */
    private transient boolean sorted = false;

    public int getSlidingTimeout() {
        return timeout;
    }
    public List<CarouselAdIdeaItem> getItems() {
        // The check outside the lock skips locking once the list is sorted; the second check
        // inside the lock stops two threads from both sorting.
        if (items != null && !sorted) {
            synchronized (this) {
                if (!sorted) {
                    // The sort works in place, so the returned list is the same object, reordered.
                    // Collections.sort is stable, so items with equal indices keep their original
                    // order.
                    Collections.sort(items, (o1, o2) -> {
                        return Comparators.compare(o1.getOrderIndex().intValue(), o2.getOrderIndex().intValue());
                    });
                    sorted = true;
                }
            }
        }

        return items;
    }

    public class CarouselAdIdeaItem implements IClickable, IImaginable {
        private MediaType media_type;
        private String media_file_id;
        private String file_name;
        private String subject;
        private String description;
        private String url;
        private String on_click_view_id;

        private IExploreListModel item;

        private Integer order_index;

        private transient IClickable.ClickReaction clickReaction;

        public Integer getOrderIndex() {
            // A missing index becomes Integer.MAX_VALUE, so such an item compares as the largest;
            // for example, indices 2, null and 0 compare as 2, MAX_VALUE and 0.
            return order_index == null ? Integer.MAX_VALUE : order_index.intValue();
        }

        @Nullable
        @Override
        public String getImageId() {
            return media_file_id;
        }

        @Nullable
        @Override
        public String getImageUrl() {
            return file_name;
        }

        @NonNull
        @Override
        public ImageType getImageType() {
            return ImageType.AS_IS;
        }

        public MediaType getMediaType() {
            return media_type;
        }
        public String getSubject() {
            return subject;
        }
        public String getDescription() {
            return description;
        }
        @Nullable
        public IExploreListModel getItem() {
            return item;
        }

        /**
         * The item has no id, item id or context of its own, so all three of these methods return
         * null.
         */
        @Override
        public String getId() {
            return null;
        }

        @Nullable
        @Override
        public JsonElement getContext() {
            return null;
        }

        @Override
        public String getItemId() {
            return null;
        }

        @Override
        public ClickReaction getClickReaction() {
            if (clickReaction == null) {
                // Built from url and on_click_view_id on the first call, then reused.
                clickReaction = ClickReaction.newInstance(url, on_click_view_id);
            }

            return clickReaction;
        }
    }

}

/*
 * Immutable layout settings for a list, built with the nested Builder. A built configuration never
 * returns a null decorations list, while the layout manager and padding stay null when they are
 * not set.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListConfiguration {
    private RecyclerView.LayoutManager mLayoutManager;
    private List<RecyclerView.ItemDecoration> mItemDecorations;
    private boolean nested;
    /**
     * Nothing in this class assigns it, so it always reads false.
     */
    private boolean clipToPadding = false;
    private Rect padding;

    protected ListConfiguration(Builder builder) {
        mLayoutManager = builder.mLayoutManager;
        // build() has already replaced a null list, so this check only matters for code that calls
        // the constructor directly.
        mItemDecorations = builder.mItemDecorations == null ? Collections.emptyList() : builder.mItemDecorations;
        nested = builder.nested;
        this.padding = builder.padding;
    }

    public boolean isClipToPadding() {
        return clipToPadding;
    }

    /**
     * Returns null when the builder was given no padding.
     */
    public Rect getPadding() {
        return padding;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public List<RecyclerView.ItemDecoration> getItemDecorations() {
        return mItemDecorations;
    }

    public boolean isNested() {
        return nested;
    }

    public static final class Builder {
        protected RecyclerView.LayoutManager mLayoutManager;
        protected List<RecyclerView.ItemDecoration> mItemDecorations;
        protected boolean nested;
        protected Rect padding;

        protected Builder() {
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.mLayoutManager = layoutManager;
            return this;
        }

        public Builder setItemDecorations(List<RecyclerView.ItemDecoration> itemDecorations) {
            this.mItemDecorations = itemDecorations;
            return this;
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the varargs array, so adding to it later
         * throws.
         */
        public Builder setItemDecorations(RecyclerView.ItemDecoration ... itemDecorations) {
            this.mItemDecorations = Arrays.asList(itemDecorations);
            return this;
        }

        public Builder setNested(boolean nested) {
            this.nested = nested;
            return this;
        }

        /**
         * Can be called repeatedly; each call creates a new configuration that shares the
         * builder's current references.
         */
        public ListConfiguration build() {
            if (mItemDecorations == null) {
                mItemDecorations = Collections.emptyList();
            }
            return new ListConfiguration(this);
        }

        public Builder setPadding(Rect padding) {
            this.padding = padding;
            return this;
        }
    }
}

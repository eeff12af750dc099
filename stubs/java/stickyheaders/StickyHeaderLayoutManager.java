/*
 * Stand-in for sticky-headers' stickyheaders.StickyHeaderLayoutManager (not served here): the app
 * only reads its first visible position, so this is a vertical LinearLayoutManager (headers are not
 * pinned).
 */
package stickyheaders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager(Context context) {
        super(context);
    }

    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }
}

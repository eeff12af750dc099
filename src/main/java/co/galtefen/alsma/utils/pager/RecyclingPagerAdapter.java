package co.galtefen.alsma.utils.pager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter that builds pages like a list adapter: a destroyed page's view is kept and
 * handed to getView again as convertView for a page of the same view type.
 * notifyDataSetChanged rebinds every page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final SparseArray<List<View>> mScrapViews = new SparseArray<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Called after the page at this position has left the pager.
     */
    protected void onItemDestroyed(int position) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        List<View> scrap = mScrapViews.get(viewType);
        View convertView = scrap == null || scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        Page page = new Page(getView(position, convertView, container), viewType, position);
        container.addView(page.view);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Page page = (Page) object;
        container.removeView(page.view);
        List<View> scrap = mScrapViews.get(page.viewType);
        if (scrap == null) {
            scrap = new ArrayList<>();
            mScrapViews.put(page.viewType, scrap);
        }
        scrap.add(page.view);
        onItemDestroyed(page.position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Page) object).view == view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private static class Page {
        final View view;
        final int viewType;
        final int position;

        Page(View view, int viewType, int position) {
            this.view = view;
            this.viewType = viewType;
            this.position = position;
        }
    }
}

package co.galtefen.alsma.utils;

import android.support.design.widget.TabLayout;

/**
 * A tab listener whose callbacks do nothing until overridden.
 */
public class SimpleTabSelectListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

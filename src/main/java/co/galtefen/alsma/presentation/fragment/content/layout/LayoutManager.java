package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;

/**
 * Builds and owns the view tree of a content screen, and follows the lifecycle of its host.
 */
public interface LayoutManager {

    void initView(Context context, @Nullable ViewGroup parent);

    View getRoot();

    WindowBehavior getWindowBehavior();

    void onAttached(Bundle savedInstanceState);

    void onDetach();

    void onPaused();

    void onResumed();
}

package co.galtefen.alsma.presentation.fragment.content.configuration;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

/**
 * ContentFragment drives this in order: onAttach, getLayoutManager, onViewAttach,
 * onResume/onPause, onViewDetach, then onDetach.
 */
public interface IConfiguration {

    void onViewAttach(Bundle savedInstanceState);

    void onViewDetach();

    void onDetach();

    boolean onBackPressed();

    void onPause();

    void onResume();

    /**
     * Called from onCreateView, and a null result makes ContentFragment fail.
     */
    LayoutManager getLayoutManager(Context context);

    /**
     * <p>Describes root (parent) router, maintaining explore operations</p>
     * @param fragment application fragment hosting this screen configuration
     * @param screenComponent main component that the screen based on
     */
    void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter explorableRouter);

    /**
     * <p>Describes root (parent) router, maintaining explore operations</p>
     * @param applicationContext application context with copy of fragment hosting this screen configuration
     */
    void onAttach(Context applicationContext, ScreenComponent screenComponent, IExplorableRouter explorableRouter);

    /**
     * @return provides router attached to this configuration
     */
    IExplorableRouter provideRouter();

    /**
     * @return preferable screen view type
     */
    IViewType getViewType();
}

package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

/**
 * The logic of a content screen. It is the router of the screen's children and follows the
 * lifecycle of the hosting fragment: onAttach, onViewAttach, onResume/onPause, onViewDetach,
 * onDetach.
 */
public interface IPresenter extends IExplorableRouter {
    void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter);

    void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter);

    void onViewAttach(LayoutManager layoutManager, Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onViewDetach();

    void onDetach();

    /**
     * @return true when the press was consumed
     */
    boolean onBackPressed();
}

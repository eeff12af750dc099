/*
 * Menu presenter for a nested menu that performs no navigation itself. Each showScreen variant,
 * showEditModeScreen and showChatGroupScreen forwards to the parent router when one exists and is
 * dropped otherwise. On attach, it derives its own menu style from the parent router's style
 * before calling the superclass. The nested style reuses the parent's background color and text
 * color selector, uses a single-state list of the background as its third color, and sets text to
 * all caps. Stack position is reported as Integer.MAX_VALUE for any fragment.
 */
package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.util.StateSet;
import android.view.View;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;

public class TopMenuPresenter extends MenuPresenter {
    /**
     * Created lazily on the first attach and then kept, so a later attach under a different parent
     * router keeps the first parent's style.
     */
    private MenuStyle mNestedMenuStyle;

    public TopMenuPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    @Override
    public void onAttach(Context activityContext, ScreenComponent component, IExplorableRouter parentRouter) {
        // Runs before super.onAttach so the nested style already exists while the superclass
        // attaches.
        initNestedMenuStyle(parentRouter);
        super.onAttach(activityContext, component, parentRouter);
    }

    @Override
    public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter) {
        initNestedMenuStyle(parentRouter);
        super.onAttach(fragment, component, parentRouter);
    }

    private void initNestedMenuStyle(IExplorableRouter parentRouter) {
        if (mNestedMenuStyle == null) {
            MenuStyle parentMenuStyle = parentRouter.getMenuStyle();
            mNestedMenuStyle = new MenuStyle(parentMenuStyle.getBackgroundColor(),
                    parentMenuStyle.getTextColorSelector(),
                    new ColorStateList(new int[][]{StateSet.NOTHING}, new int[]{parentMenuStyle.getBackgroundColor()}));
            mNestedMenuStyle.setTextAllCaps(true);
        }
    }

    @Override
    public void showScreen(String tag, Parameters parameters) {
        // Delegates to the three-argument overload with a null callback.
        showScreen(tag, parameters, null);
    }

    @Override
    public void showScreen(String tag, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {
        IExplorableRouter explorableRouter = getParentRouter();
        if (explorableRouter != null) {
            // Without a parent router the request is ignored, and changesCallback is never
            // notified.
            explorableRouter.showScreen(tag, parameters, changesCallback);
        }
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {
        showScreen(viewType, parameters, null);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
        IExplorableRouter explorableRouter = getParentRouter();
        if (explorableRouter != null) {
            explorableRouter.showScreen(viewType, parameters, changesSubscriber);
        }
    }

    @Override
    public void showEditModeScreen(View anchor) {
        IExplorableRouter explorableRouter = getParentRouter();
        if (explorableRouter != null) {
            explorableRouter.showEditModeScreen(anchor);
        }
    }

    @Override
    public void showScreen(Fragment screen) {
        IExplorableRouter explorableRouter = getParentRouter();
        if (explorableRouter != null) {
            explorableRouter.showScreen(screen);
        }
    }

    @Override
    public void showScreen(IClickable clickable) {
        IExplorableRouter explorableRouter = getParentRouter();
        if (explorableRouter != null) {
            explorableRouter.showScreen(clickable);
        }
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        // Returns Integer.MAX_VALUE for every fragment and never throws the declared
        // IllegalArgumentException.
        return Integer.MAX_VALUE;
    }

    @Override
    public void showChatGroupScreen(String conversationId) {
        IExplorableRouter explorableRouter = getParentRouter();
        if (explorableRouter != null) {
            explorableRouter.showChatGroupScreen(conversationId);
        }
    }

    @Override
    public MenuStyle getMenuStyle() {
        // Null until initNestedMenuStyle has run in one of the onAttach overloads.
        return mNestedMenuStyle;
    }
}

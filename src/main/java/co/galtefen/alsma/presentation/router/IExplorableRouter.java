/*
 * Defines navigation by many kinds of target: a clickable, a view id or view type with parameters,
 * a ready-built fragment, media, or a chat group. Besides navigation, it links nested children,
 * accepts toolbar update requests, reports stack positions and whether it is the root, and gives
 * out the shared auth watcher and the menu and toolbar styles.
 */
package co.galtefen.alsma.presentation.router;

import android.support.v4.app.Fragment;
import android.view.View;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.MenuStyle;

import java.util.List;

import rx.SingleSubscriber;

/**
 * Navigation of the server-driven screens. Presenters pass each request up the chain of routers
 * until a container (a menu presenter, a container fragment or MainActivity) handles it.
 */
public interface IExplorableRouter {
    void showScreen(IClickable clickable);

    void showScreen(String viewId, Parameters parameters);

    /**
     * This variant also takes a SingleSubscriber of Boolean, and the matching view-type overload
     * below does the same.
     */
    void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesCallback);

    void showScreen(IViewType viewType, Parameters parameters);

    void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback);

    /**
     * FormDataProvider uses this overload to push ready-built picker fragments.
     */
    void showScreen(Fragment fragment);

    void showScreen(IMediaContainer mediaContainer);

    void showScreen(List<IMediaContainer> mediaContainers, IMediaContainer current);

    void showChatGroupScreen(AlsmChatGroup chatGroup);

    void showChatGroupScreen(String chatGroupId);

    void showMainMenu(View anchor, List<MenuItem> extraItems);

    void showEditModeScreen(View anchor);

    void showAppModeManageScreen();

    void handleAction(Object item, AlsmaActivity activity);

    /**
     * Links a nested child, and INestedParent.disconnect is the way to unlink it.
     */
    void connectChildren(INestedChild nestedChild);

    void requestToolbarUpdate(ToolbarHandler toolbarHandler);

    /**
     * Position of the fragment in this router's stack; 0 is the top.
     */
    int getStackPosition(Fragment fragment) throws IllegalArgumentException;

    boolean isRoot();

    void performBackClick();

    AuthWatcher getAuthWatcher();

    MenuStyle getMenuStyle();

    ToolbarLayoutManager.ToolbarStyle getToolbarStyle();
}

/*
 * Drives a menu-based container screen. On view attach it either fetches the menu from the data
 * adapter or reuses the cached list, hands it to the layout, picks an initial item and reports
 * setup complete. Selecting an item runs its view info through the auth check and builds child
 * parameters. The resulting dialog fragment is added on top, or the content fragment is swapped
 * with a slide animation based on list positions. Chat, chat group, events and explore actions are
 * redirected to matching menu items before falling back to the parent presenter, and every layout
 * call casts the layout manager to IMenuLayout.
 */
package co.galtefen.alsma.presentation.controllers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.IMenuLayout;
import co.galtefen.alsma.presentation.model.view.type.ChatViewType;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public abstract class MenuPresenter extends ContainerPresenter {
    /**
     * Specific-data key naming, by symbolic name, the item to open first; handleAction also writes
     * the action type name under it when opening the explore item.
     */
    private static final String KEY_SHOW_MENU_ITEM = "SHOW_MENU_ITEM";
    /**
     * Null until the first load succeeds; once set, later view attaches reinstall it without
     * fetching again.
     */
    private List<MenuItem> mMenuItems;
    /**
     * Item whose content fragment is shown. It is set only for non-dialog screens, so a dialog
     * item is never remembered as current and can be opened again.
     */
    private MenuItem mCurrentMenuItem = null;

    public MenuPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    public List<MenuItem> getMenuItems() {
        // Returns an empty list while the menu is not loaded, so callers can stream it without
        // null checks.
        return mMenuItems == null ? Collections.emptyList() : mMenuItems;
    }

    public Optional<MenuItem> findHiddenItem() {
        return Stream.of(getMenuItems())
                .filter(item -> item.isHidden())
                .findFirst();
    }

    /**
     * Keeps side-menu items in menu order in a new list, which showMainMenu merges into the popup.
     */
    public List<MenuItem> getSideMenuItems() {
        return Stream.of(getMenuItems())
                .filter(item -> item.isSideMenu())
                .collect(ArrayList::new, (list, menuItem) -> list.add(menuItem));
    }

    protected void setItemNotificationCount(MenuItem menuItem, Integer count) {
        LayoutManager lm = getLayoutManager();
        // Does nothing when no layout is attached.
        if (lm != null) {
            ((IMenuLayout) lm).setItemNotificationCount(menuItem, count);
        }
    }

    @Override
    public void onViewAttach(LayoutManager layout, Bundle savedInstanceState) {
        super.onViewAttach(layout, savedInstanceState);
        ((IMenuLayout) layout).setMenuItemClickListener(menuItem -> onMenuItemSelected(menuItem, null, false));
        // The first attach fetches the menu; later attaches reinstall the cached list and restore
        // the current item, so onSetupComplete runs only once a menu exists.
        if (mMenuItems == null) {
            loadMenuItems();
        } else {
            installMenu(mMenuItems);
            initCurrentItem();
            onSetupComplete();
        }
    }

    private void loadMenuItems() {
        showProgress();
        // Asks for the menu of this view type id and the parameters' menu item id, with delivery
        // on the main thread because the callbacks touch the layout. A failure is only logged and
        // leaves mMenuItems null, so the next attach fetches again.
        addSubscription(getDataAdapter().getMenuById(getViewType().getId(), getParameters().getMenuItemId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuItems -> {
                    cancelProgress();
                    mMenuItems = menuItems;
                    installMenu(menuItems);
                    initCurrentItem();
                    onSetupComplete();
                }, throwable -> {
                    cancelProgress();
                    Timber.e(throwable, "Error loading menu");
                }));
    }

    private void installMenu(List<MenuItem> menuItems) {
        LayoutManager lm = getLayoutManager();
        // The predicate marks hidden and side-menu items for the layout; onMenuReceived runs even
        // when no layout is attached.
        if (lm != null) {
            ((IMenuLayout) lm).setMenuItems(menuItems, value -> value.isHidden() || value.isSideMenu());
        }

        onMenuReceived(menuItems);
    }

    /**
     * Subclass hook, called after every install, including reinstalls from the cached list.
     */
    protected void onMenuReceived(List<MenuItem> menuItems) {
    }

    private void initCurrentItem() {
        // With an item already current, as after a reattach, only the layout highlight is restored
        // and no fragment is reloaded.
        if (mCurrentMenuItem == null) {
            if (mMenuItems == null || mMenuItems.isEmpty()) {
                return;
            }

            Parameters parameters = getParameters();
            Bundle specificData = parameters.getSpecificData();

            MenuItem itemToOpen = null;

            // The item named under KEY_SHOW_MENU_ITEM is chosen first but is replaced by the
            // default item on the first login. The first-login flag is consumed only when a
            // default item exists.
            if (specificData != null && specificData.containsKey(KEY_SHOW_MENU_ITEM)) {
                String name = specificData.getString(KEY_SHOW_MENU_ITEM);
                itemToOpen = Stream.of(mMenuItems)
                        .filter(item -> !TextUtils.isEmpty(item.getSymbolicName()) && item.getSymbolicName().equals(name))
                        .findFirst()
                        .orElse(null);
            }

            final AuthWatcher authWatcher = getAuthWatcher();
            if (authWatcher.isLoggedIn() && authWatcher.isFirstLogin()) {
                Optional<MenuItem> defaultMenuItem = Stream.of(mMenuItems)
                        .filter(item -> item.isDefaultMenuItem())
                        .findFirst();
                if (defaultMenuItem.isPresent()) {
                    itemToOpen = defaultMenuItem.get();
                    authWatcher.setConsumedFirstLogin();
                }
            }

            // A side-menu item is opened as a separate screen and never becomes current, so the
            // first item is loaded as content instead. For example, if the key names a side item,
            // that screen is shown and item 0 is selected.
            if (itemToOpen != null && itemToOpen.isSideMenu()) {
                openSideMenuItem(itemToOpen, null);
                itemToOpen = null;
            }

            if (itemToOpen == null) {
                itemToOpen = mMenuItems.get(0);
            }

            onMenuItemSelected(itemToOpen, null, false);
        } else {
            LayoutManager lm = getLayoutManager();
            if (lm != null) {
                ((IMenuLayout) lm).setCurrentMenuItem(mCurrentMenuItem);
            }
        }
    }

    private void openSideMenuItem(MenuItem menuItem, @Nullable Bundle extraParameters) {
        // Shows the side screen only after the auth check passes; errors are only logged.
        addSubscription(Single.just(menuItem.getViewInfo())
                .compose(getAuthWatcher().withAuthCheckingSingle())
                .subscribe((viewType) -> {
                    showScreen(viewType, provideParametersForItem(menuItem, extraParameters));
                }, throwable -> Timber.e("Error open side menu")));
    }

    protected Parameters provideParametersForItem(MenuItem menuItem, @Nullable Bundle extraParameters) {
        // The child inherits this screen's item id, except the user_profile view, which gets the
        // signed-in account's numeric id. The menu item id is passed on only for root dialogs.
        String viewId = getParameters().getItemId();

        String name = menuItem.getViewInfo().getViewSymbolicName();
        if (!TextUtils.isEmpty(name) && name.equals("user_profile")) {
            viewId = Long.toString(AlsmSDK.getInstance().getAccount().getIdLong());
        }

        return Parameters.newBuilder()
                .itemId(viewId)
                .setRootDialog(getParameters().isRootDialog())
                .setContext(ContextConcatenation.combineContext(getParameters().getContext(),
                        getViewType(), menuItem))
                .specificData(extraParameters)
                .setMenuItemId(getParameters().isRootDialog() ? Long.toString(menuItem.getId()) : null)
                .build();
    }

    public void onMenuItemSelected(MenuItem menuItem, @Nullable Bundle extraParameters, boolean forceReload) {
        // Ids are compared, so reselecting the current item does nothing unless forceReload is
        // set.
        if (mCurrentMenuItem == null || menuItem.getId() != mCurrentMenuItem.getId() || forceReload) {
            // The fragment is built only after the auth check, with the child parameters carrying
            // extraParameters as specific data.
            addSubscription(Single.just(menuItem.getViewInfo())
                    .compose(getAuthWatcher().withAuthCheckingSingle())
                    .map(viewType -> menuItem.getViewInfo().provideView(provideParametersForItem(menuItem, extraParameters), null))
                    .subscribe((fragment) -> {
                        if (fragment instanceof DialogFragment) {
                            showDialogScreen((DialogFragment) fragment);
                        } else {
                            // Computed before mCurrentMenuItem changes, because it compares the
                            // old and new positions.
                            BaseActivity.FragmentAnimation fa = provideFragmentAnimation(getMenuItems(), mCurrentMenuItem, menuItem);
                            mCurrentMenuItem = menuItem;

                            LayoutManager lm = getLayoutManager();
                            if (lm != null) {
                                ((IMenuLayout) lm).setCurrentMenuItem(mCurrentMenuItem);
                            }

                            setScreen(fragment, fa);
                        }
                    }, (throwable) -> Timber.e(throwable, "Error switch to screen")));
        }
    }

    private void showDialogScreen(DialogFragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Added with an empty tag; commitAllowingStateLoss avoids an exception if the activity
        // state is already saved.
        transaction.add(fragment, "");
        transaction.commitAllowingStateLoss();
    }

    protected BaseActivity.FragmentAnimation provideFragmentAnimation(List<MenuItem> menuItems,
                                                         @Nullable MenuItem currentMenuItem,
                                                         MenuItem selected) {
        BaseActivity.FragmentAnimation fa;

        // The first screen fades in. Moving to a lower index slides in from the left, otherwise
        // from the right, which includes the same position on a forced reload. For example,
        // current index 3 and target 1 give slide_left_in with slide_right_out.
        if (currentMenuItem == null) {
            fa = BaseActivity.FragmentAnimation.FADE;
        } else {
            int currentMenuPosition = menuPosition(menuItems, currentMenuItem);
            int targetMenuPosition = menuPosition(menuItems, selected);
            fa = currentMenuPosition > targetMenuPosition
                    ? BaseActivity.FragmentAnimation.custom(R.anim.slide_left_in, R.anim.slide_right_out)
                    : BaseActivity.FragmentAnimation.custom(R.anim.slide_right_in, R.anim.slide_left_out);
        }

        return fa;
    }

    private int menuPosition(List<MenuItem> menuItems, MenuItem menuItem) {
        // An item not found in the list counts as position 0.
        int menuPosition = 0;
        for (int i = 0; i < menuItems.size(); ++i) {
            MenuItem item = menuItems.get(i);
            if (item.getId() == menuItem.getId()) {
                menuPosition = i;
                break;
            }
        }
        return menuPosition;
    }

    @Override
    public void showMainMenu(View anchor, @Nullable List<MenuItem> extraItems) {
        final List<MenuItem> myItems = getSideMenuItems();
        // Without side items the caller's list passes through unchanged; otherwise side items
        // follow any extra items.
        if (myItems.isEmpty()) {
            super.showMainMenu(anchor, extraItems);
        } else {
            if (extraItems == null || extraItems.isEmpty()) {
                super.showMainMenu(anchor, myItems);
            } else {
                final ArrayList<MenuItem> list = new ArrayList<>(extraItems.size() + myItems.size());
                list.addAll(extraItems);
                list.addAll(myItems);
                super.showMainMenu(anchor, list);
            }
        }
    }

    @Override
    public void handleAction(Object item, AlsmaActivity action) {
        // Chat targets the participant id from the action params when it is non-empty, else the
        // item's own id. Without a chat menu item the action falls through to the parent.
        if (action.getTypeName().equals("chat")) {
            if (hasChatMenu()) {
                final String id;
                if (action.getParams() != null && !TextUtils.isEmpty(action.getParams().getId())) {
                    id = action.getParams().getId();
                } else {
                    id = ((IIdentificable) item).getItemId();
                }
                Bundle bundle = new Bundle();
                ChatViewType.writeParticipantsToBundle(bundle, id);
                switchToChatMenuItem(bundle);
                return;
            }
        } else if (action.getTypeName().equals("chat_group")) {
            if (hasChatMenu()) {
                Bundle bundle = new Bundle();
                // Opens the chat item in start-group mode with the id from the action params.
                ChatViewType.writeStartGroupToBundle(bundle, action.getParams().getId());
                switchToChatMenuItem(bundle);
                return;
            }
        } else if (action.getTypeName().equals("events") || action.getTypeName().equals("explore")) {
            // Events and explore both open the explore item, with the action type name under the
            // same key that initCurrentItem reads to choose an item.
            final Optional<MenuItem> exploreMenuItem = Stream.of(getMenuItems())
                    .filter(value -> value.getSymbolicName() != null && value.getSymbolicName().equals("explore"))
                    .findFirst();
            if (exploreMenuItem.isPresent()) {
                Bundle data = new Bundle();
                data.putString(KEY_SHOW_MENU_ITEM, action.getTypeName());
                onMenuItemSelected(exploreMenuItem.get(), data, false);
                return;
            }
        }

        super.handleAction(item, action);
    }

    private boolean hasChatMenu() {
        // Matches the view type symbolic name "chat", not the item's own symbolic name.
        if (mMenuItems == null || mMenuItems.isEmpty()) return false;
        for (MenuItem menuItemEntity : mMenuItems) {
            String viewTypeSn = menuItemEntity.getViewInfo().getViewTypeSymbolicName();
            if (!TextUtils.isEmpty(viewTypeSn) && viewTypeSn.equals("chat")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {
        // Media screens go to the parent router and are dropped when there is none.
        if (getParentRouter() != null) getParentRouter().showScreen(mediaContainer);
    }

    @Override
    public void showScreen(List<IMediaContainer> mediaContainerList, IMediaContainer mediaContainer) {
        if (getParentRouter() != null) getParentRouter().showScreen(mediaContainerList, mediaContainer);
    }

    private boolean switchToChatMenuItem(Bundle bundle) {
        boolean result = false;
        MenuItem chatItem = null;
        // The loop keeps the last chat item, while hasChatMenu stops at the first match.
        for (MenuItem item : mMenuItems) {
            String viewTypeSn = item.getViewInfo().getViewTypeSymbolicName();
            if (!TextUtils.isEmpty(viewTypeSn) && viewTypeSn.equals("chat")) {
                chatItem = item;
            }
        }

        if (chatItem != null) {
            // Forced so the new bundle is applied even when the chat item is already current.
            onMenuItemSelected(chatItem, bundle, true);
            result = true;
        }

        return result;
    }

}

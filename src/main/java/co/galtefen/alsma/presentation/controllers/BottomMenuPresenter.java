package co.galtefen.alsma.presentation.controllers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.dialog.menu.SideMenuFragment;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class BottomMenuPresenter extends MenuPresenter {

    public BottomMenuPresenter(IViewType viewType, Parameters params) {
        super(viewType, params);
    }

    @Override
    protected void onMenuReceived(List<MenuItem> menuItems) {
        for (MenuItem itemEntity : menuItems) {
            String typeNameSn = itemEntity.getViewInfo().getViewTypeSymbolicName();
            if (!TextUtils.isEmpty(typeNameSn) && typeNameSn.equals("chat")) {
                addSubscription(AlsmSDK.getInstance()
                        .getUnreadMessagesCount()
                        .onBackpressureBuffer()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> setItemNotificationCount(itemEntity, count),
                                throwable -> Timber.e(throwable, "Error on unread messages channel!")));
            }
        }
    }

    @Override
    protected BaseActivity.FragmentAnimation provideFragmentAnimation(List<MenuItem> menuItems, @Nullable MenuItem currentMenuItem, MenuItem selected) {
        return BaseActivity.FragmentAnimation.NONE;
    }

    @Override
    public boolean isRoot() {
        return true;
    }

    @Override
    public void showEditModeScreen(View anchor) {
    }

    @Override
    public void showChatGroupScreen(String chatGroupId) {
        addSubscription(AlsmSDK.getInstance().getApi().getChatGroups(null, chatGroupId, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.chatGroups != null && !response.chatGroups.isEmpty()) {
                        Stream.of(response.chatGroups)
                                .filter(value -> Long.toString(value.getId()).equals(chatGroupId))
                                .findFirst().ifPresent(this::showChatGroupScreen);
                    }
                }, throwable -> Timber.e(throwable, "Error loading chat groups")));
    }

    @Override
    public void showChatGroupScreen(AlsmChatGroup chatGroup) {
        List<Fragment> children = getFragmentManager().getFragments();
        ChatFragment chatFragment = null;
        if (children != null) {
            chatFragment = Stream.of(children)
                    .filter((fragment) -> fragment instanceof ChatFragment)
                    .map((fragment) -> (ChatFragment) fragment)
                    .findFirst().orElse(null);
        }

        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("chat_group", chatGroup);
            chatFragment.setArguments(bundle);
            addScreen(chatFragment, BaseActivity.FragmentAnimation.FADE);
        } else {
            chatFragment.onNewChatGroup(chatGroup);
        }
    }

    @Override
    public void showScreen(IClickable clickable) {
        IClickable.ClickReaction clickReaction = clickable.getClickReaction();

        // Reaction type 0 opens the view by id here; everything else goes to the parent router
        if (clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_OPEN_VIEW) {
            showScreen(clickReaction.getData(), Parameters.newBuilder()
                    .setContext(clickReaction.getContext())
                    .itemId(clickable.getItemId()).build());
        } else {
            getParentRouter().showScreen(clickable);
        }
    }

    @Override
    public void showScreen(String viewId, Parameters params) {
        showScreen(viewId, params, null);
    }

    @Override
    public void showScreen(String viewId, Parameters params, SingleSubscriber<Boolean> changesSubscriber) {
        showProgress();
        addSubscription(getDataAdapter().getViewInfoInteractor()
                .getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewType -> {
                    cancelProgress();
                    showScreen(viewType, params, changesSubscriber);
                }, throwable -> {
                    cancelProgress();
                    Timber.e(throwable, "Error open screen");
                }));
    }

    @Override
    public void showMainMenu(View anchor, @Nullable List<MenuItem> extraItems) {
        List<MenuItem> items, myItems = getSideMenuItems();
        if(myItems.isEmpty()) {
            items = extraItems;
        } else if(extraItems == null || extraItems.isEmpty()) {
            items = myItems;
        } else {
            items = new ArrayList<>(extraItems.size() + myItems.size());
            items.addAll(extraItems);
            items.addAll(myItems);
        }

        SideMenuFragment.newInstance(items)
                .show(getFragmentManager(), "");
    }

    @Override
    public void showScreen(IViewType viewType, Parameters params) {
        showScreen(viewType, params, null);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {
        addSubscription(Single.just(viewType)
                .compose(getAuthWatcher().withAuthCheckingSingle())
                .map(vT -> viewType.provideView(parameters, changesCallback))
                .subscribe((fragment) -> showScreen(fragment),
                        throwable -> Timber.e(throwable, "Error open screen")));
    }

    @Override
    public void showScreen(Fragment view) {
        if(view instanceof DialogFragment) {
            ((DialogFragment) view).show(getFragmentManager(), "Dialog");
        } else {
            addScreen(view, BaseActivity.FragmentAnimation.FADE);
        }
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        int ignored = 0;
        int stackPosition;
        FragmentManager fragmentManager = getFragmentManager();
        List<Fragment> stack = fragmentManager.getFragments();
        for (int i = 0; i < stack.size(); i++) {
            Fragment stackFragment = stack.get(i);
            if(!(stackFragment instanceof BaseFragment)) {
                ignored++;
            } else {
                BaseFragment baseFragment = (BaseFragment) stackFragment;
                if(baseFragment.isAnyRemoving()) {
                    ignored++;
                }
            }
        }
        stackPosition = stack.size() - ignored - 1;
        return stackPosition;
    }

    @Override
    public void handleAction(Object item, AlsmaActivity activity) {
        if(activity.getTypeName().equals("details") && item instanceof  IClickable) {
            showScreen((IClickable) item);
        } else {
            super.handleAction(item, activity);
        }
    }

}

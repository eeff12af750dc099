/*
 * Hosts a content screen inside a dialog, with a DialogConfiguration supplying the layout, view
 * type and lifecycle hooks. The configuration is stored in the screen-state holder under a
 * per-instance key saved in the arguments. After the fragment is recreated it is read back from
 * there. Lifecycle callbacks are forwarded to the configuration in order: onAttach, onViewAttach,
 * onResume, onPause, onViewDetach, onDetach. As a router it ignores the showScreen family of
 * calls. It passes menu, action and auth requests up to the parent router. It reports its
 * on-screen bounds and its child containers.
 */
package co.galtefen.alsma.presentation.fragment.dialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

public class DialogContentFragment
        extends BaseDialogFragment<IExplorableContainer>
        implements IExplorableRouter, IExplorableContainer
{
    /**
     * Set directly only by newInstance; after recreation it starts null and is restored in
     * onSetupWithComponent.
     */
    private DialogConfiguration mConfiguration;
    private LayoutManager mLayoutManager;
    private MenuStyle mMenuStyle;
    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    public static DialogContentFragment newInstance(DialogConfiguration configuration) {
        DialogContentFragment fragment = new DialogContentFragment();
        // The key is written to the arguments so it survives recreation and can be used to find
        // the stored configuration again.
        String key = ScreenStateConfigurationHolder.generateNewInstanceKeyId(fragment);

        Bundle bundle = new Bundle();
        bundle.putString("THIS_ID", key);
        fragment.setArguments(bundle);
        fragment.setConfiguration(configuration);

        return fragment;
    }

    public void setConfiguration(DialogConfiguration configuration) {
        this.mConfiguration = configuration;
    }

    @Override
    protected int getProgressStyle() {
        return R.style.ProgressBarDialog_OfContentDialog;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        // A null configuration means the fragment was recreated by the framework, so it is looked
        // up by the saved key and must exist. Otherwise it is a fresh instance, and the
        // configuration is stored for any later recreation.
        if (mConfiguration == null) {
            ScreenStateConfigurationHolder configurationHolder = getScreenStateConfigurationHolder();
            mConfiguration = (DialogConfiguration) configurationHolder.retrieveConfiguration(getCheckInstanceKey());
            Preconditions.checkNotNull(mConfiguration, "ContentFragment. Configuration provider is null");
        }
        else {
            ScreenStateConfigurationHolder configurationHolder = screenComponent.getScreenStateConfigurationHolder();
            configurationHolder.putConfiguration(getCheckInstanceKey(), mConfiguration);
        }

        // The fragment is passed twice, as the router and as the container, since it implements
        // both interfaces.
        mConfiguration.onAttach(this, screenComponent, this);
    }

    private String getCheckInstanceKey() {
        return Preconditions.checkNotNull(getInstanceKeyId(), "Fragment instance null!");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.ContentDialogStyle);
        return dialog;
    }

    /**
     * mLayoutManager is assigned only in onCreateView, so this returns a valid behavior only after
     * the view has been created.
     */
    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return mLayoutManager.getWindowBehavior();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The FrameLayout wrapper enforces the minimum dialog height, while the layout manager's
        // root spans the width and wraps its content.
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dialog_container_min_height));

        // A null layout manager fails here with the given message instead of throwing later in
        // initView.
        this.mLayoutManager = Preconditions.checkNotNull(mConfiguration.getLayoutManager(getContext()),
                "ContentFragment. Layout manager is null provider is null");
        mLayoutManager.initView(getContext(), container);

        View rootView = mLayoutManager.getRoot();
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        frameLayout.addView(rootView);

        return frameLayout;
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        // The menu and toolbar styles are built here, so getMenuStyle and getToolbarStyle return
        // null until the view has been created.
        ColorStateList textColor =  ResourcesUtils.getColorStateList(getContext(), getContext().getTheme(),
                R.color.top_menu_item_type_2_text_color_selector);
        ColorStateList itemBgColor =  ResourcesUtils.getColorStateList(getContext(), getContext().getTheme(),
                R.color.top_menu_item_type_2_bg_color_selector);
        int menuBackgroundColor = ResourcesUtils.getColorCompat(getContext(), android.R.color.transparent);
        mMenuStyle = new MenuStyle(menuBackgroundColor, textColor, itemBgColor);

        int toolbarBgColor = ResourcesUtils.getColorCompat(getContext(), android.R.color.transparent);
        mToolbarStyle = new ToolbarLayoutManager.ToolbarStyle(toolbarBgColor);

        mConfiguration.onViewAttach(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mConfiguration.onViewDetach();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pause runs before super and resume after super, so the configuration only sees an active
        // fragment between the two calls.
        mConfiguration.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mConfiguration.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Null-checked because a back press can arrive before onSetupWithComponent has set the
        // configuration.
        return mConfiguration != null && mConfiguration.onBackPressed();
    }

    @Override
    public void onDestroy() {
        mConfiguration.onDetach();
        super.onDestroy();

        // The stored configuration is dropped only when isAnyRemoving() is true. Otherwise it
        // stays in the holder, so a recreated instance can retrieve it by the same key.
        if (isAnyRemoving())
            getScreenStateConfigurationHolder().removeConfiguration(getInstanceKeyId());
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        return this;
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        // Menu, action and auth requests are passed up to this router, taken from the router
        // returned by getRouter().
        return getRouter().getExplorableRouter();
    }

    /**
     * None of the showScreen overloads does anything here, so navigation requested from within the
     * dialog is ignored.
     */
    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {

    }

    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
    }

    @Override
    public void showScreen(String viewId, Parameters parameters) {

    }

    @Override
    public void showScreen(Fragment view) {
    }

    @Override
    public void showScreen(IClickable clickable) {
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {
    }

    @Override
    public void showChatGroupScreen(AlsmChatGroup chat) {
    }

    @Override
    public void showMainMenu(View anchor, @Nullable List<MenuItem> extraItems) {
        getParentExplorableRouter().showMainMenu(anchor, extraItems);
    }

    @Override
    public void handleAction(Object action, AlsmaActivity previousActivity) {
        getParentExplorableRouter().handleAction(action, previousActivity);
    }

    @Override
    public void showChatGroupScreen(String id) {

    }

    @Override
    public void showEditModeScreen(View anchor) {

    }

    @Override
    public void showScreen(List<IMediaContainer> containersList, IMediaContainer expandedContainer) {
    }

    @Override
    public void showAppModeManageScreen() {
    }

    @Override
    public MenuStyle getMenuStyle() {
        return mMenuStyle;
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    @Override
    public void performBackClick() {
        dismiss();
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return getParentExplorableRouter().getAuthWatcher();
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        // The toolbar handler is always given null instead of toolbar data from this container.
        if (toolbarHandler != null)
            toolbarHandler.updateToolbar(null);
    }

    @Override
    public void connectChildren(INestedChild nestedBinder) {
        //Don't add nested
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    /**
     * Always returns 0 whatever fragment is passed, and never throws.
     */
    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        return 0;
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        // Returns null when there is no view or no configuration. For example, a view at screen
        // location (100, 200) with size 300 by 400 gives the Rect (100, 200, 400, 600).
        View view = getView();
        ExploreContainerDataImpl data = null;

        if (view != null && mConfiguration != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            Rect rect = new Rect(
                    location[0],
                    location[1],
                    location[0] + view.getWidth(),
                    location[1] + view.getHeight());

            data = new ExploreContainerDataImpl(rect, mConfiguration.getViewType());
        }

        return data;
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        List<IExplorableContainer> explorableContainers;

        // A null or empty fragment list gives an immutable empty list. Otherwise only the children
        // that implement IExplorableContainer are collected into a new ArrayList.
        if (fragments == null || fragments.isEmpty())
            explorableContainers = Collections.emptyList();
        else
            explorableContainers = Stream.of(childFragmentManager.getFragments())
                    .filter(fragment -> fragment instanceof IExplorableContainer)
                    .map(fragment -> (IExplorableContainer) fragment)
                    .collect(ArrayList::new, List::add);

        return explorableContainers;
    }
}

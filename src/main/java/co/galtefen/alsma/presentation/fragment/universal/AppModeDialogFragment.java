/*
 * Builds a dialog's content from the field list of a view type: header fields are rendered through
 * a form view provider into the header container, and each embedded-view field starts an
 * asynchronous lookup whose resulting fragment is added as a child into the root container. The
 * dialog acts as the explorable router for that nested content. It forwards menu, edit-mode,
 * action and auth requests to the router obtained from getRouter(), and leaves most navigation
 * calls empty. mViewType must be set through newInstance, and init runs from onViewCreated only
 * after the containers and menu style exist.
 */
package co.galtefen.alsma.presentation.fragment.universal;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AppModeDialogFragment extends BaseDialogFragment<IExplorableContainer> implements IExplorableRouter, IExplorableContainer {

    LinearLayout mRootLayout;
    RelativeLayout mDialogRootHeaderContainer;
    /**
     * Assigned only by newInstance and not stored in fragment arguments, so an instance created
     * any other way has it null and init then adds no content.
     */
    private IViewType<?> mViewType;

    public static AppModeDialogFragment newInstance(IViewType<?> viewType)
    {
        AppModeDialogFragment f = new AppModeDialogFragment();
        f.mViewType = viewType;
        return f;
    }

    /**
     * Filled in onSetupWithComponent; installView depends on it being set before any embedded view
     * is requested.
     */
    private AlsmSDK mAlsmSDK;

    /**
     * Built in onViewCreated, so getMenuStyle returns null if called before the view exists.
     */
    private MenuStyle mMenuStyle;

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        mAlsmSDK = screenComponent.getAlsmSdk();
    }

    @Nullable
    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.ContentDialogStyle);
    }

    @Override
    protected int getProgressStyle() {
        return R.style.ProgressBarDialog_OfContentDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With attachToRoot true and a non-null container, inflate attaches the layout to the
        // container and returns the container itself rather than the inflated layout root.
        View result = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view_fragment_layout, container, true);
        return result;
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Both containers must be resolved here because init writes header views into one and
        // embedded fragments into the other.
        mRootLayout = (LinearLayout) contentView.findViewById(R.id.dialog_root_container);
        mDialogRootHeaderContainer = (RelativeLayout) contentView.findViewById(R.id.dialog_root_header_container);

        AbsTextView cancelView = (AbsTextView) contentView.findViewById(R.id.cancel);

        cancelView.setTextCompat(SR.cancel_text);

        cancelView.setOnClickListener(view -> dismiss());

        ColorStateList textColor = ResourcesUtils.getColorStateList(getContext(), getContext().getTheme(), R.color.top_menu_item_type_2_text_color_selector);
        ColorStateList itemBgColor = ResourcesUtils.getColorStateList(getContext(), getContext().getTheme(), R.color.top_menu_item_type_2_bg_color_selector);
        int menuBackgroundColor = ResourcesUtils.getColorCompat(getContext(), android.R.color.transparent);

        // Menus shown from inside the dialog get a transparent background with the type-2 selector
        // colours for text and item background.
        mMenuStyle = new MenuStyle(menuBackgroundColor, textColor, itemBgColor);
        // Called last so that both containers and the menu style are ready before any field is
        // processed.
        init();
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return null;
    }

    public void init() {

        // The provider gets no backing data and a read-only VIEW state, so header fields render as
        // display-only views.
        FormViewProvider provider = new FormViewProvider(null,null, ViewState.VIEW,null);
        if (mViewType != null) {
            List<FormFieldModel> fields = mViewType.getFields();

            for (FormFieldModel field : fields) {
                FormEntity entity = new FormEntity(field);
                if (field.getTypeName() == FormFieldModel.TypeName.VIEW_HEADER_NAME) {
                    FormView formView = provider.getFormView(entity);
                    // Assumes a header field always yields a SingleView; any other FormView type
                    // would fail this cast.
                    View view = ((FormView.SingleView) formView).getView(mDialogRootHeaderContainer);
                    mDialogRootHeaderContainer.addView(view);
                    formView.setState(ViewState.VIEW);

                } else if (field.getTypeName() == FormFieldModel.TypeName.VIEW) {
                    // Each embedded-view field starts its own request, so with several such fields
                    // the fragments are added in the order their lookups complete, not in field
                    // order; fields of any other type are skipped.
                    installView(mRootLayout, String.valueOf(field.getSelectionViewId()));
                }
            }

        }

    }

    private void installView(ViewGroup viewGroup, String viewId) {
        // Progress is shown for the duration of the lookup and cleared on success; on failure the
        // dialog is dismissed instead.
        showProgress();
        // observeOn is placed before map so that provideView, which creates the child fragment,
        // runs on the main thread; setRootDialog(true) marks the nested view as hosted in a
        // dialog.
        addSubscription(mAlsmSDK.getViewInfoByIdSingle(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .map(viewType -> viewType.provideView(Parameters.newBuilder()
                        .setRootDialog(true)
                        .build(), null))
                .subscribe(fragment -> {
                    cancelProgress();
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.dialog_root_container, fragment);
                    // commitAllowingStateLoss avoids an exception when the lookup finishes after
                    // the fragment's state has been saved, at the cost that the addition may not
                    // survive a restore.
                    fragmentTransaction.commitAllowingStateLoss();
                }, error -> {
                    Timber.e(error, "Error loading internal view");
                    // A single failed lookup closes the whole dialog, including any views that
                    // already loaded.
                    this.dismiss();
                }));
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        // Returning itself makes nested children route through this dialog rather than directly to
        // the host.
        return this;
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        // Requests the dialog cannot handle itself are passed to the router exposed by
        // getRouter().
        return getRouter().getExplorableRouter();
    }

    @Override
    public void showMainMenu(View anchor, @Nullable List<MenuItem> extraItems) {
        getParentExplorableRouter().showMainMenu(anchor, extraItems);
    }

    @Override
    public void performBackClick() {
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        // Every fragment is reported at position 0, and the declared IllegalArgumentException is
        // never thrown.
        return 0;
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        //not need
    }

    @Override
    public boolean isRoot() {
        // Reporting a non-root container.
        return false;
    }

    /**
     * Navigation requests from inside the dialog are dropped here and in the other empty
     * showScreen, chat and app-mode overloads below.
     */
    @Override
    public void showScreen(Fragment view) {

    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {

    }

    @Override
    public void showScreen(List<IMediaContainer> mediaContainers, IMediaContainer selected) {

    }

    @Override
    public MenuStyle getMenuStyle() {
        return mMenuStyle;
    }

    @Override
    public void showEditModeScreen(View anchorView) {
        getParentExplorableRouter().showEditModeScreen(anchorView);
    }

    @Override
    public void handleAction(Object action, AlsmaActivity view) {
        getParentExplorableRouter().handleAction(action, view);
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        // Returns null, so callers must not assume container data exists for this dialog.
        return null;
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        // No nested children are tracked; connectChildren below does not record any either.
        return null;
    }

    @Override
    public void showScreen(IViewType birthViewType, Parameters parameters) {

    }

    @Override
    public void showScreen(IViewType birthViewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {

    }

    @Override
    public void connectChildren(INestedChild child) {
    }

    @Override
    public void showChatGroupScreen(String chatGroup) {

    }

    @Override
    public void showChatGroupScreen(AlsmChatGroup chatGroup) {
    }

    @Override
    public void showAppModeManageScreen() {
    }

    @Override
    public void showScreen(String birthViewId, Parameters parameters) {

    }

    @Override
    public void showScreen(String birthViewId, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {

    }

    @Override
    public AuthWatcher getAuthWatcher() {
        // The dialog has no auth state of its own and uses the parent router's watcher.
        return getParentExplorableRouter().getAuthWatcher();
    }

    @Override
    public void showScreen(IClickable item) {

    }


}

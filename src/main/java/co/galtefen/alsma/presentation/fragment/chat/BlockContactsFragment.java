/*
 * Shows a toolbar titled with the block-list string and, below it, a child screen that the SDK
 * resolves from a symbolic name. onSetupWithComponent supplies the SDK, error handler and string
 * resources, which onViewCreated relies on when it styles the toolbar from the router, builds it,
 * and starts the asynchronous load. The loaded fragment is placed into the block_fragment
 * container. The container methods forward to the router, so this fragment answers as an
 * explorable container with the router's data.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.databinding.ChatBlockContactsBinding;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class BlockContactsFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer {

    /**
     * Symbolic name sent to the SDK to look up the view type whose fragment fills the container.
     */
    public static final String  BLOCKED_CONTACTS_SN  = "chat_contacts_blocked";
    private IStringResources                mStringResources;
    private ToolbarHandlerImpl              mToolbarHandler;
    private CustomToolbarModel              mToolbarModel;
    private ChatTitleToolbarView            mTitleToolbarView;
    private ChatBlockContactsBinding        mBinding;
    private AlsmSDK                         mAlsmSDK;
    private ErrorHandler                    mErrorHandler;


    public static BlockContactsFragment newInstance(){
        return new BlockContactsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable @SuppressWarnings("NullableProblems")Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        this.mBinding = ChatBlockContactsBinding.inflate(inflater,container,false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable @SuppressWarnings("NullableProblems") Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setToolbarConfig(
                new ToolbarLayoutManager.ToolbarConfiguration(
                        getRouter().getExplorableRouter().getToolbarStyle()));
        onSetActionBar();
        // After recreation the child fragment manager restores the previous child, so loading
        // again only when the container is empty avoids stacking a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.block_fragment) == null) showFragmentGlobal(BLOCKED_CONTACTS_SN);
    }

    /**
     * Shows progress, asks the SDK for the view type, and builds its fragment with empty
     * Parameters and a null second argument. Any error only hides the progress, leaving the
     * container as it was.
     */
    private void showFragmentGlobal(String viewSymbolicName){
        showProgress();
        addSubscription(this.mAlsmSDK.getViewTypeBySymbolicName(viewSymbolicName)
                .observeOn(AndroidSchedulers.mainThread())
                .map(viewType -> viewType.provideView(Parameters.newBuilder().build(), null))
                .subscribe(fragment -> {
                    cancelProgress();
                    putFragment(fragment);
                },throwable -> cancelProgress()));
    }

    private void putFragment(Fragment fragment){
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction
                .replace(R.id.block_fragment, fragment);
        // The back-stack entry is added only when a fragment already occupies the container. The
        // first load is not a back step, but a later replacement can be popped back to the earlier
        // one.
        if (getChildFragmentManager().findFragmentById(R.id.block_fragment) != null) fragmentTransaction.addToBackStack(null);
        // The SDK result can arrive after the state has been saved, where a plain commit would
        // throw; this commit goes through but may be dropped on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public boolean onSetActionBar() {
        if(this.mToolbarHandler == null) this.mToolbarHandler = new ToolbarHandlerImpl();
        // The toolbar model is built only once; later calls reuse it and install it into the
        // current binding. It needs mBinding and mStringResources already set.
        if(this.mToolbarModel == null){
            mTitleToolbarView = new ChatTitleToolbarView();
            this.mTitleToolbarView.setTitle(this.mStringResources.getString(SR.block_list_text));
            // Tapping the title view delegates to the router's back handling, so the title acts as
            // this screen's back button.
            this.mTitleToolbarView.setEventListener(() -> getRouter().getExplorableRouter().performBackClick());
            this.mToolbarModel = new CustomToolbarModel();
            this.mToolbarModel.setLeftToolbarView(mTitleToolbarView);
            this.mToolbarHandler.setToolbarModel(this.mToolbarModel);
        }
        // Installed on every call because each view creation makes a new binding with a new
        // toolbar holder, while the handler and model persist.
        this.mToolbarHandler.installToolbarHolder((IToolbarHolder) mBinding.toolbarHolder.getRoot());
        this.mToolbarHandler.updateToolbar(null);
        return true;
    }



    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        // onSetActionBar and showFragmentGlobal read these fields, so they must be set before
        // onViewCreated runs.
        this.mAlsmSDK = screenComponent.getAlsmSdk();
        this.mErrorHandler = screenComponent.getErrorHandler();
        this.mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getParentExplorableRouter();
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        return getRouter().getExplorableContainerData();
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        return getRouter().getNestedChildren();
    }
}

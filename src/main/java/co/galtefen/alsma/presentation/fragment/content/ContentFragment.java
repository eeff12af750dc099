/*
 * A fragment that hands its view, lifecycle callbacks and back handling to an IConfiguration and
 * keeps that configuration in the screen-state holder under a per-instance key. newInstance stores
 * the key in the arguments under "THIS_ID" and sets the configuration directly. When the component
 * is set up, a fresh instance saves its configuration to the holder, while a recreated one, which
 * has only its arguments, reads the configuration back from the holder. The layout manager comes
 * from the configuration in onCreateView, and the fragment also reports its on-screen bounds and
 * its explorable child fragments.
 */
package co.galtefen.alsma.presentation.fragment.content;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.configuration.IConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer {
    private IConfiguration mConfiguration;
    private LayoutManager mLayoutManager;

    /**
     * Android restores only the arguments when it recreates a fragment, so the key goes into the
     * bundle while the configuration lives only in the field until onSetupWithComponent copies it
     * into the holder.
     */
    public static ContentFragment newInstance(IConfiguration configuration) {
        final ContentFragment contentFragment = new ContentFragment();
        String key = ScreenStateConfigurationHolder.generateNewInstanceKeyId(contentFragment);
        Bundle args = new Bundle();
        args.putString("THIS_ID", key);
        contentFragment.setArguments(args);
        contentFragment.setConfiguration(configuration);
        return contentFragment;
    }

    public void setConfiguration(IConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        // Depends on onCreateView having run first, because mLayoutManager is only assigned there.
        return mLayoutManager.getWindowBehavior();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        // A null field means the fragment was recreated rather than built by newInstance, so the
        // configuration must already be in the holder under this instance's key.
        if (mConfiguration == null) {
            mConfiguration = (IConfiguration) getScreenStateConfigurationHolder().retrieveConfiguration(getCheckInstanceKey());
            Preconditions.checkNotNull(mConfiguration, "ContentFragment. Configuration provider is null");
        } else {
            screenComponent.getScreenStateConfigurationHolder().putConfiguration(getCheckInstanceKey(), mConfiguration);
        }
        // The configuration receives the parent router here, while getExplorableRouter exposes the
        // router that the configuration itself provides.
        mConfiguration.onAttach(this, screenComponent, getRouter().getExplorableRouter());
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        return mConfiguration.provideRouter();
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    private String getCheckInstanceKey() {
        return Preconditions.checkNotNull(getInstanceKeyId(), "Fragment instance null!");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // BaseConfiguration caches this manager until onViewDetach, so repeated calls while the
        // view lives return the same instance.
        mLayoutManager = Preconditions.checkNotNull(mConfiguration.getLayoutManager(getContext()), "ContentFragment. Layout manager is null provider is null");
        mLayoutManager.initView(getContext(), container);
        return mLayoutManager.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the configuration can bind to the layout manager's views.
        mConfiguration.onViewAttach(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The configuration detaches before super, while the view hierarchy is still in place.
        mConfiguration.onViewDetach();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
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
        // The null check covers a back press that arrives before onSetupWithComponent has assigned
        // the configuration; it then reports the event as unhandled.
        return mConfiguration != null && mConfiguration.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mConfiguration != null) {
            mConfiguration.onDetach();
        }
        super.onDestroy();

        // The holder entry is dropped only when isAnyRemoving is true; otherwise it stays so that
        // a recreated instance can retrieve it.
        if (isAnyRemoving()) {
            getScreenStateConfigurationHolder().removeConfiguration(getInstanceKeyId());
        }
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        final IExplorableContainerData result;
        View view = getView();
        if (view != null && mConfiguration != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // For example, a 300 by 50 view whose top-left corner is at (100, 200) on screen gives
            // Rect(100, 200, 400, 250).
            Rect location_ = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            result = new ExploreContainerDataImpl(location_, mConfiguration.getViewType());
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        FragmentManager fm = getChildFragmentManager();
        List fragments = fm.getFragments();
        // Returns an empty list when there are no child fragments; otherwise only the children
        // that implement IExplorableContainer are kept, in manager order.
        return fragments == null || fragments.isEmpty() ? Collections.emptyList() : Stream.of(fm.getFragments())
                .filter(fragment -> fragment instanceof IExplorableContainer)
                .map(fragment -> (IExplorableContainer)fragment)
                .collect(() -> new ArrayList<IExplorableContainer>(), (list, item) -> list.add(item));
    }
}

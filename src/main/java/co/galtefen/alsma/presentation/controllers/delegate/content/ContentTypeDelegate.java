/*
 * Lets a content screen switch between several display modes, each pairing an icon, a label, a
 * display type and a configuration that reconfigures the presenter. The delegate keeps the full
 * list of modes, a filtered copy driven by an optional predicate, and the mode currently in use.
 * Attaching the view applies the first filtered mode. Choosing from the dialog, or setting a
 * predicate that excludes the current mode, applies another. Applying a mode stores it as current,
 * runs its configuration against the presenter, then refreshes the search view's mode icon.
 */
package co.galtefen.alsma.presentation.controllers.delegate.content;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;
import co.galtefen.alsma.presentation.dialog.ContentTypeDialog;
import co.galtefen.alsma.presentation.fragment.content.layout.IMapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ImagesListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

public class ContentTypeDelegate extends BaseDelegate implements IContentTypeDelegate {
    /**
     * Full list as given to the constructor; the delegate never changes it, and getContentTypes
     * returns it unfiltered.
     */
    private final List<ContentType> mContentTypes;
    private ContentType mCurrentContentType;
    /**
     * Subset of mContentTypes that passes the predicate, kept in the original order and rebuilt in
     * place. The dialog, its click positions and the icon logic all read this list, not the full
     * one.
     */
    private List<ContentType> mFilteredTypes;
    public Predicate<ContentType> mContentTypePredicate;

    /**
     * One selectable mode; its configuration is what actually changes the screen when the mode is
     * chosen.
     */
    public static class ContentType {

        private int iconRes;
        private CharSequence text;
        private IContentConfiguration mContentConfiguration;
        private DisplayType displayType;

        public ContentType(int iconRes, CharSequence text, DisplayType displayType, IContentConfiguration contentConfiguration) {
            this.iconRes = iconRes;
            this.text = text;
            mContentConfiguration = contentConfiguration;
            this.displayType = displayType;
        }

        public DisplayType getDisplayType() {
            return displayType;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public IContentConfiguration getContentConfiguration() {
            return mContentConfiguration;
        }
    }


    public ContentTypeDelegate(List<ContentType> contentTypes) {
        mContentTypes = Preconditions.checkNotNull(contentTypes);
        // A separate copy, so clearing and refilling it for filtering leaves the full list intact;
        // with no predicate every type is visible.
        mFilteredTypes = new ArrayList<>(mContentTypes);
    }

    @Override
    public void setContentTypePredicate(Predicate<ContentType> contentTypePredicate) {
        // Predicates are compared by reference, so passing the same instance again skips the
        // rebuild and any switch.
        if (mContentTypePredicate != contentTypePredicate) {
            mFilteredTypes.clear();
            Stream.of(mContentTypes)
                    .filter(contentType -> contentTypePredicate == null || contentTypePredicate.test(contentType))
                    .forEach(contentType -> mFilteredTypes.add(contentType));
            // switch to the first visible type when the current one is filtered out
            boolean match = mCurrentContentType != null && (contentTypePredicate == null || contentTypePredicate.test(mCurrentContentType));
            // Switching needs the presenter, so it happens only while attached; before that,
            // onViewAttached picks the first filtered type anyway. If the filter leaves no types,
            // the current one is kept.
            if (!match && isAttached() && !mFilteredTypes.isEmpty()) {
                setCurrentContentType(mFilteredTypes.get(0));
            }
        }
        // Stored after filtering and any switch, so the field is updated even when the rebuild was
        // skipped.
        mContentTypePredicate = contentTypePredicate;
    }

    @Override
    public void setCurrentContentType(@NonNull ContentType contentType) {
        // Reference check: choosing the already-current type, for example from the dialog, does
        // not reapply its configuration or trigger a reload.
        if (mCurrentContentType != contentType) {
            applyConfiguration(contentType);
        }
    }

    @Override
    @NonNull
    public List<ContentType> getContentTypes() {
        return mContentTypes;
    }

    @Override
    public ContentType getCurrentContentType() {
        return mCurrentContentType;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        if (!mFilteredTypes.isEmpty()) {
            applyConfiguration(mFilteredTypes.get(0));
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
    }

    private void applyConfiguration(ContentType contentType) {
        // Set before the configuration runs so that invalidateIcon, called afterwards, reads the
        // new type.
        mCurrentContentType = contentType;
        ContentPresenter presenter = (ContentPresenter) getPresenter();
        contentType.getContentConfiguration().apply(presenter);
        invalidateIcon();
    }

    private void invalidateIcon() {
        ContentPresenter presenter = (ContentPresenter) getPresenter();
        SearchViewConfiguration searchViewConfiguration = presenter.getSearchViewConfiguration();
        if (searchViewConfiguration != null) {
            // A mode icon is only passed when there is a choice: with three filtered types the
            // current type is set, with one it is null.
            searchViewConfiguration.setCurrentContentType(mFilteredTypes.size() > 1 ? mCurrentContentType : null);
        }
    }

    @Override
    public void onContentTypeClick(View anchor) {
        ContentTypeDialog contentTypeDialog = new ContentTypeDialog(getPresenter().getContext(),
                mFilteredTypes, mCurrentContentType);
        // The click id is cast to int and used as an index into mFilteredTypes, the same list
        // handed to the dialog. The selection goes through setCurrentContentType, so picking the
        // current type only dismisses the dialog.
        contentTypeDialog.setOnItemClickListener((parent, view, position, id) -> {
            ContentType contentType = mFilteredTypes.get((int)id);
            setCurrentContentType(contentType);
            contentTypeDialog.dismiss();
        });
        contentTypeDialog.setAnchorView(anchor);
        contentTypeDialog.show();
    }

    /**
     * Configuration for plain list modes; it requires the presenter to be a ListPresenter and its
     * layout manager a ListLayoutManager, otherwise the casts throw ClassCastException.
     */
    public static class ListContentConfiguration implements IContentConfiguration {

        public final ListConfiguration mListConfiguration;
        public final IViewHolderFactory mViewHolderFactory;
        private final String mSelector;
        private final DisplayType mDisplayType;
        private final Drawable background;

        public ListContentConfiguration(ListConfiguration listConfiguration,
                                        IViewHolderFactory viewHolderFactory,
                                        String selector, DisplayType displayType, Drawable b) {
            mListConfiguration = listConfiguration;
            mViewHolderFactory = viewHolderFactory;
            mSelector = selector;
            mDisplayType = displayType;
            background = b;
        }

        @Override
        public void apply(ContentPresenter contentPresenter) {
            ListPresenter listPresenter = (ListPresenter) contentPresenter;
            // The data provider is pointed at the new selector and display type first, so the
            // reload at the end fetches data for this mode.
            listPresenter.getExploreDataProvider().setSelectorId(mSelector);
            listPresenter.getExploreDataProvider().setDisplayType(mDisplayType);
            ((ListLayoutManager)listPresenter.getLayoutManager()).setListConfiguration(mListConfiguration);

            ((ListLayoutManager)listPresenter.getLayoutManager()).setBackground(background);

            ((RecyclerView)((ListLayoutManager)listPresenter.getLayoutManager()).getListView()).getRecycledViewPool().clear();

            // Cached view holders are cleared above because RecyclerView would otherwise reuse
            // holders built for the previous mode's layout. Factory swap and reload only run for a
            // ListEndlessAdapter; a null factory keeps the adapter's current one.
            RecyclerView.Adapter adapter = listPresenter.getAdapter();
            if (adapter instanceof ListEndlessAdapter) {
                if (mViewHolderFactory != null) {
                    ((ListEndlessAdapter) adapter).setViewHolderFactory(mViewHolderFactory);
                }
                // Reload happens last, after layout and factory are in place, and only if the
                // presenter has a list load delegate.
                contentPresenter.getSingleDelegate(IListLoadDelegate.class).ifPresent(loadDelegate -> {
                    ((IListLoadDelegate) loadDelegate).reload();
                });
            }
        }
    }

    /**
     * Same sequence as ListContentConfiguration, but it requires an ImagesListLayoutManager
     * instead of a ListLayoutManager.
     */
    public static class ImagesListContentConfiguration implements IContentConfiguration {
        public final ListConfiguration mListConfiguration;
        public final IViewHolderFactory mViewHolderFactory;
        private final String mSelector;
        private final DisplayType mDisplayType;
        private final Drawable background;

        public ImagesListContentConfiguration(ListConfiguration listConfiguration,
                                              IViewHolderFactory viewHolderFactory,
                                              String selector, DisplayType displayType, Drawable b) {
            mListConfiguration = listConfiguration;
            mViewHolderFactory = viewHolderFactory;
            mSelector = selector;
            mDisplayType = displayType;
            background = b;
        }

        @Override
        public void apply(ContentPresenter contentPresenter) {
            ListPresenter listPresenter = (ListPresenter) contentPresenter;
            listPresenter.getExploreDataProvider().setSelectorId(mSelector);
            listPresenter.getExploreDataProvider().setDisplayType(mDisplayType);
            ((ImagesListLayoutManager)listPresenter.getLayoutManager()).setListConfiguration(mListConfiguration);

            ((ImagesListLayoutManager)listPresenter.getLayoutManager()).setBackground(background);

            ((RecyclerView)((ImagesListLayoutManager)listPresenter.getLayoutManager()).getListView()).getRecycledViewPool().clear();

            // As in the list configuration, only a ListEndlessAdapter gets the new factory and a
            // reload; other adapters keep showing what they had.
            RecyclerView.Adapter adapter = listPresenter.getAdapter();
            if (adapter instanceof ListEndlessAdapter) {
                if (mViewHolderFactory != null) {
                    ((ListEndlessAdapter) adapter).setViewHolderFactory(mViewHolderFactory);
                }
                contentPresenter.getSingleDelegate(IListLoadDelegate.class).ifPresent(loadDelegate -> {
                    ((IListLoadDelegate) loadDelegate).reload();
                });
            }
        }
    }

    /**
     * Hook each mode uses to reconfigure the presenter; applyConfiguration calls it every time a
     * mode is applied.
     */
    public interface IContentConfiguration {
        void apply(ContentPresenter contentPresenter);
    }

    /**
     * Map mode only hands its settings to the layout manager, which must implement
     * IMapLayoutManager. Unlike the list configurations it changes no selector or display type and
     * triggers no reload.
     */
    public static class MapContentConfiguration implements IContentConfiguration {
        private MapLayoutManager.MapConfiguration mConfiguration;

        public MapContentConfiguration(MapLayoutManager.MapConfiguration configuration) {
            mConfiguration = configuration;
        }

        @Override
        public void apply(ContentPresenter contentPresenter) {
            ((IMapLayoutManager) contentPresenter.getLayoutManager()).setMapConfiguration(mConfiguration);
        }
    }
}

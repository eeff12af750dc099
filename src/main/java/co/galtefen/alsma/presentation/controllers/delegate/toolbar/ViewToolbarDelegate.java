/*
 * Picks a toolbar model by stack position each time it is requested. The top-of-stack presenter
 * gets a main toolbar whose menu, logo, app-name and app-mode clicks go to the parent router. Any
 * other presenter gets a titled stack toolbar whose back click asks the router to perform a back
 * click. Every call creates a new model and callback, each holding the presenter read at that
 * call.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import android.view.View;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.MenuPresenter;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.MainToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;

import com.annimon.stream.Optional;

import java.util.Collections;

public class ViewToolbarDelegate extends BaseToolbarDelegate {

    @Override
    public IToolbarModel getToolbarModel() {
        IToolbarModel model;
        BasePresenter presenter = getPresenter();
        // Only the presenter at top of the stack gets the main toolbar, and the check is made
        // again on every request.
        if (presenter.isTopStack()) {
            MainToolbarModel mainModel = new MainToolbarModel();
            model = mainModel;
            mainModel.setCallBack(new MainToolbarModel.MainToolbarModelCallBack() {
                @Override
                public void onMenuClick(View anchor) {
                    // The click's anchor view is passed to the router. Presenters that are not
                    // MenuPresenter open the menu with an empty item list.
                    presenter.getParentRouter().showMainMenu(anchor, presenter instanceof MenuPresenter ? ((MenuPresenter) presenter).getSideMenuItems() : Collections.emptyList());
                }

                @Override
                public void onLogoClick(View anchor) {
                    presenter.getParentRouter().showEditModeScreen(anchor);
                }

                @Override
                public void onAppNameClick() {
                    // A hidden menu item on a MenuPresenter takes priority: it is selected through
                    // the presenter, and the explore action is skipped.
                    if (presenter instanceof MenuPresenter) {
                        Optional<MenuItem> item = ((MenuPresenter) presenter).findHiddenItem();
                        if (item.isPresent()) {
                            ((MenuPresenter) presenter).onMenuItemSelected(item.get(), null, false);
                            return;
                        }
                    }
                    // Fallback when there is no hidden item or the presenter is not a
                    // MenuPresenter. The router is asked to handle an explore activity, with null
                    // as its first argument.
                    getPresenter().getParentRouter().handleAction(null, new AlsmaActivity("explore", null));
                }

                @Override
                public void onAppModeClick() {
                    presenter.getParentRouter().showAppModeManageScreen();
                }
            });

        } else {
            StackToolbarModel stackToolbarModel = new StackToolbarModel();
            // The title comes from the base delegate and is set once, when this model is created.
            stackToolbarModel.setTitle(getTitle());
            stackToolbarModel.setCallBack(new StackToolbarModel.StackToolbarModelCallBack() {
                @Override
                public void onBackClick() {
                    presenter.getParentRouter().performBackClick();
                }

                @Override
                public void onLangsSelectorClick(View view) {

                }

                @Override
                public void onEditClick() {

                }
            });
            model = stackToolbarModel;
        }
        return model;
    }
}

/*
 * Drives a selection toolbar. Its subtitle reports how many items are picked, and its select
 * button is enabled once at least the given minimum is picked. Pick counts arrive through
 * onPickedAmountChanged and are kept in fields, so they apply whether the model already exists or
 * is built later in getToolbarModel. Cancel routes to onCloseClick, and select starts the apply
 * flow of the presenter's IApplyDelegate if one is present.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.controllers.delegate.IPickDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.SelectToolbarModel;
import co.galtefen.alsma.presentation.resouces.SR;

public class SelectToolbarDelegate extends BaseToolbarDelegate implements IPickDependableDelegate {
    private SelectToolbarModel mSelectToolbarModel;
    private boolean selectEnabled = false;
    private int selected = 0;
    /**
     * Minimum pick count at which the select button becomes enabled.
     */
    private final int mMin;

    public SelectToolbarDelegate(int min) {
        mMin = min;
    }

    @Override
    public IToolbarModel getToolbarModel() {
        if (mSelectToolbarModel == null) {
            mSelectToolbarModel = new SelectToolbarModel();
            mSelectToolbarModel.setTitle(getTitle());
            mSelectToolbarModel.setCallback(new SelectToolbarModel.SelectToolbarModelCallback() {
                @Override
                public void onCancelClick() {
                    SelectToolbarDelegate.this.onCloseClick();
                }

                @Override
                public void onSelectClick() {
                    SelectToolbarDelegate.this.getSingleDelegate(IApplyDelegate.class).ifPresent(IApplyDelegate::onStartApply);
                }
            });
            mSelectToolbarModel.setSelectEnabled(selectEnabled);
            // Seeds the subtitle from the cached count, so picks made before the model existed are
            // shown.
            applySelected(selected);
        }
        return mSelectToolbarModel;
    }

    /**
     * Needs mSelectToolbarModel already built and a presenter with a context. A count of zero uses
     * the no-selection text; any other count becomes the single format argument, so 3 is passed as
     * the one argument of the selected-count text.
     */
    private void applySelected(int selected) {
        CharSequence subTitle = null;
        if (selected == 0) {
            subTitle = App.getString(getPresenter().getContext(), SR.no_selected_text);
        } else {
            subTitle = App.getString(getPresenter().getContext(), SR.users_selected_text, new Object[]{selected});
        }
        mSelectToolbarModel.setSubtitle(subTitle);
    }

    @Override
    public void onPickedAmountChanged(int picked) {
        // A repeated count is ignored, so neither the subtitle nor the button is touched.
        if (selected != picked) {
            selected = picked;
            if (mSelectToolbarModel != null) {
                applySelected(selected);
            }
            // The flag flips only when the threshold result changes. With mMin 2, going from 1 to
            // 2 picks enables it, and going from 2 to 3 leaves it as it is.
            if ((picked >= mMin) != selectEnabled) {
                selectEnabled = !selectEnabled;
                if (mSelectToolbarModel != null) {
                    mSelectToolbarModel.setSelectEnabled(selectEnabled);
                }
            }
        }
    }
}

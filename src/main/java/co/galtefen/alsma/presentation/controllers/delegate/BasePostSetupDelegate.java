/*
 * Holds a setup flag that onSetupComplete sets and onViewDetached clears, so each newly attached
 * view counts as unfinished until setup is reported again.
 */
package co.galtefen.alsma.presentation.controllers.delegate;

import android.support.annotation.CallSuper;

/**
 * Remembers whether the presenter's setup is complete for the current view.
 */
public abstract class BasePostSetupDelegate extends BaseDelegate implements IPostSetupDelegate {
    private boolean mSetupComplete;

    /**
     * A subclass override must call super, or the flag stays false.
     */
    @CallSuper
    @Override
    public void onSetupComplete() {
        mSetupComplete = true;
    }

    @CallSuper
    @Override
    public void onViewDetached() {
        super.onViewDetached();
        mSetupComplete = false;
    }

    public boolean isSetupComplete() {
        return mSetupComplete;
    }
}

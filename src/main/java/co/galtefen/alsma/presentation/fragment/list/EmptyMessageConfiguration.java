/*
 * Observable state for a list's empty-message view: the bound visibility flag, plus the button
 * click forwarded to an optional listener.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import co.galtefen.BR;

public class EmptyMessageConfiguration extends BaseObservable {
    private boolean visible;
    private EventsListener mEventsListener;

    public EmptyMessageConfiguration() {
        this.visible = false;
    }

    /**
     * The visible field keeps its default false here as well.
     */
    public EmptyMessageConfiguration(EventsListener eventsListener) {
        mEventsListener = eventsListener;
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Notifies on every call, even when the value does not change.
        notifyPropertyChanged(BR.visible);
    }

    public void setEventsListener(EventsListener eventsListener) {
        mEventsListener = eventsListener;
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    public void onButtonClick(View v) {
        if (mEventsListener != null) {
            mEventsListener.onButtonClick();
        }
    }

    public interface EventsListener {
        void onButtonClick();
    }
}

/*
 * Wraps a property-changed callback in a weak reference so an Observable holding this wrapper does
 * not keep the real callback alive; events are forwarded while it still exists.
 */
package co.galtefen.alsma.utils.binding;

import android.databinding.Observable;

import java.lang.ref.WeakReference;

public class WeakPropertyChangesCallback extends Observable.OnPropertyChangedCallback {
    private WeakReference<Observable.OnPropertyChangedCallback> mWeakReference;

    public WeakPropertyChangesCallback(Observable.OnPropertyChangedCallback realCallback) {
        mWeakReference = new WeakReference<>(realCallback);
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        Observable.OnPropertyChangedCallback callback = mWeakReference.get();

        // Once the real callback has been collected, the wrapper unregisters itself on the next
        // event and is not notified again.
        if (callback == null) {
            sender.removeOnPropertyChangedCallback(this);
        } else {
            callback.onPropertyChanged(sender, propertyId);
        }
    }
}

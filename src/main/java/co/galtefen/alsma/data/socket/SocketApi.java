/*
 * Connects to a per-account tracking WebSocket through a SocketManager and passes its events on to
 * registered TrackingListener instances. connect() builds the URL from the base URL and the
 * current account id, replaces any earlier manager, and marks a connection as in progress until
 * the manager reports onConnected. Incoming text is wrapped in a SocketResponse and delivered on
 * the main thread, while the connected event is passed on from whatever thread the manager calls
 * it. Listeners live in a copy-on-write set, so they can be added or removed while a notification
 * loop is running.
 */
package co.galtefen.alsma.data.socket;

import android.os.Handler;
import android.os.Looper;

import co.galtefen.alsma.data.AlsmSDK;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

public class SocketApi {

    private SocketManager mSocketManager;
    private String mSocketUrl;
    /**
     * True from connect() until onConnected or disconnect(); while it is set, further connect()
     * calls do nothing, and their listener is not added either.
     */
    boolean mConnecting;

    final Set<TrackingListener> mListeners;

    Handler mHandler = new Handler(Looper.getMainLooper());

    public SocketApi(String socketUrl) {
        this.mSocketUrl = socketUrl;
        this.mListeners = new CopyOnWriteArraySet<>();
    }

    private SocketManager.EventListener mSocketManagerListener = new SocketManager.EventListener() {
        @Override
        public void onConnected() {
            mConnecting = false;
            for (TrackingListener socketApiListener : mListeners) {
                socketApiListener.onConnect();
            }
        }

        @Override
        public void onMessage(String message) {
            // Parsing and delivery are posted to the main looper, so onReceive runs on the main
            // thread for socket messages.
            mHandler.post(() -> notifyOnReceiveMessage(new SocketResponse(message)));
        }

        @Override
        public void onDisconnected() {
        }
    };

    /**
     * Connect socket.
     *
     * @param listener TrackingListener, can be null
     */
    public void connect(TrackingListener listener) {
        if (!mConnecting) {
            if (!isConnected()) {
                mConnecting = true;

                if (listener != null)
                    addListener(listener);

                // Any earlier manager is detached before it is disconnected, so its late callbacks
                // no longer reach these listeners.
                clearSocket();

                mSocketManager = new SocketManager(mSocketManagerListener);

                StringBuilder socketBuilder = new StringBuilder();
                socketBuilder.append(mSocketUrl);
                // The URL is the base URL followed by "ch" and the account id: a base ending in
                // "/" and id 42 give ".../ch42".
                socketBuilder.append("ch").append(AlsmSDK.getInstance().getAccount().getId());
                String socketUrl = socketBuilder.toString();
                mSocketManager.connect(socketUrl);
                Timber.i("Socket connected");
            }
        }
    }

    /**
     * Adds listener that can receive messages or connected event.
     *
     * @param listener
     */
    public void addListener(TrackingListener listener) {
        mListeners.add(listener);
    }

    /**
     * Removes registered listener.
     *
     * @param listener
     */
    public void removeListener(TrackingListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Disconnects the current socket manager, if any.
     */
    public void disconnect() {
        mConnecting = false;
        if (mSocketManager != null) {
            mSocketManager.disconnect();
            Timber.i("Socket" +
                    " disconnected");
        }
    }

    // Detaches the listener from the current socket manager and drops it
    private void clearSocket() {
        if (mSocketManager != null) {
            mSocketManager.setEventListener(null);
            mSocketManager.disconnect();
            mSocketManager = null;
        }
    }

    /**
     * Check is socket is connected to tracking
     *
     * @return if was connected to tracking successfully
     */
    public boolean isConnected() {
        return mSocketManager != null && mSocketManager.isConnected();
    }

    /**
     * Notifying all listeners about received message
     *
     * @param message received message
     */
    final void notifyOnReceiveMessage(SocketResponse message) {
        synchronized (this) {

            for (final TrackingListener socketApiListener : mListeners) {
                socketApiListener.onReceive(message);
            }

        }
    }

    public interface TrackingListener {
        void onConnect();

        void onReceive(SocketResponse message);
    }
}

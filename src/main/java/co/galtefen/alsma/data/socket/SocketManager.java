/*
 * Runs one WebSocket connection with OkHttp, using a dedicated HandlerThread as a command queue
 * for connect, send, close and looper shutdown requests, and acting itself as the OkHttp WebSocket
 * listener. connect() stores the URL and queues a connect; OkHttp then reports onOpen, onMessage,
 * onClose or onFailure, and these are forwarded to the EventListener. A failure schedules a new
 * connect after two seconds for as long as the handler exists. disconnect() ends the instance for
 * good: it queues a close and a looper quit, and any later connect() throws.
 */
package co.galtefen.alsma.data.socket;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.CallSuper;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

/**
 * WebSocket connector. Connect to WebSocket in a different thread.
 * <p/>
 * Do not forget to call {@link #disconnect()} to close WebSocket and stop worker thread.
 */
public class SocketManager implements WebSocketListener {

    /**
     * Handler on the worker thread; it is null after disconnect(), and other methods check that
     * null to see whether the instance is still usable.
     */
    private Handler mServiceHandler;

    private static final int CONNECT_TO_WEB_SOCKET = 1;
    private static final int SEND_MESSAGE = 2;
    private static final int CLOSE_WEB_SOCKET = 3;
    private static final int DISCONNECT_LOOPER = 4;

    private static final String KEY_MESSAGE = "keyMessage";

    /**
     * Delay in milliseconds before reconnecting after onFailure.
     */
    private static final int RECONNECT_DELAY = 2000;

    private WebSocket mWebSocket;
    private EventListener mListener;
    private String mUrl;

    private boolean isConnecting = false;
    private boolean isConnected = false;

    public interface EventListener {
        void onConnected();

        void onMessage(String text);

        void onDisconnected();
    }

    public SocketManager(EventListener listener) {
        mListener = listener;
        HandlerThread thread = new HandlerThread("WebSocket service");
        thread.start();
        mServiceHandler = new ServiceHandler(thread.getLooper());
    }

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are handled one at a time on the worker thread in the order they were
            // queued, so a queued close runs before a looper quit that was queued after it.
            switch (msg.what) {
                case CONNECT_TO_WEB_SOCKET:
                    Timber.i("handleMessage: " + CONNECT_TO_WEB_SOCKET);
                    connectToWebSocket();
                    break;
                case SEND_MESSAGE:
                    Timber.i("handleMessage: " + SEND_MESSAGE);
                    Bundle data = msg.getData();
                    String message = data.getString(KEY_MESSAGE);
                    sendMessageThroughWebSocket(message);
                    break;
                case CLOSE_WEB_SOCKET:
                    Timber.i("handleMessage: " + CLOSE_WEB_SOCKET);
                    closeWebSocket();
                    break;
                case DISCONNECT_LOOPER:
                    Timber.i("handleMessage: " + DISCONNECT_LOOPER);
                    getLooper().quit();
                    break;
            }
        }
    }

    void sendMessageThroughWebSocket(String message) {
        // Does nothing when no socket is open; send errors are only logged and not retried.
        if (mWebSocket != null) {
            try {
                mWebSocket.sendMessage(WebSocket.PayloadType.TEXT, new Buffer().write(message.getBytes()));
            } catch (IOException e) {
                Timber.d("Error sending message: " + e);
            }
        }
    }

    /**
     * Starts a connection to WebSocket. {@link EventListener} is needed to receive events
     */
    void connectToWebSocket() {
        Timber.i("connectToWebSocket: " + mUrl);
        // A new client is built for each attempt, with 15-second connect and read timeouts;
        // enqueue() runs the handshake off this thread and reports back to this object.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(mUrl).build();
        okHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(15, TimeUnit.SECONDS);
        WebSocketCall websocketCall = WebSocketCall.create(okHttpClient, request);

        websocketCall.enqueue(this);
    }

    /**
     * Close a connection to WebSocket.
     */
    void closeWebSocket() {
        if (mWebSocket != null) {
            try {
                // 1000 is the WebSocket normal-closure code; the reference is cleared even if
                // closing fails.
                mWebSocket.close(1000, "");
            } catch (IOException e) {
                Timber.d("Failed to close WebSocket " + e);
            }
            mWebSocket = null;
        }
    }

    /**
     * Start a new connection to provided URL.
     *
     * @param url - socket url
     */
    public void connect(String url) {
        // The URL is stored before the guard, so a call made while an attempt is pending changes
        // the URL that attempt reads when it runs.
        mUrl = url;
        if (!isConnecting) {
            isConnecting = true;
            if (mServiceHandler == null) {
                throw new IllegalStateException("Can't use this instance of SocketManager after disconnect() was called!");
            }
            mServiceHandler.sendEmptyMessage(CONNECT_TO_WEB_SOCKET);
        }
    }

    /**
     * Disconnect from WebSocket and disable all services/threads.
     */
    public void disconnect() {
        if (mServiceHandler != null) {
            // Removing queued connects also cancels a pending delayed reconnect from onFailure.
            mServiceHandler.removeMessages(CONNECT_TO_WEB_SOCKET);
            mServiceHandler.sendEmptyMessage(CLOSE_WEB_SOCKET);
            mServiceHandler.sendEmptyMessage(DISCONNECT_LOOPER);
        }
        mServiceHandler = null; // make sure mServiceHandler is never used after disconnect() call
        isConnecting = false;
        isConnected = false;
    }

    @Override
    public void onMessage(BufferedSource payload, WebSocket.PayloadType type) throws IOException {
        if (type == WebSocket.PayloadType.TEXT) {
            String message = payload.readUtf8();
            Timber.d("Websocket message " + message);

            // With no listener the manager shuts itself down, which is how a manager detached
            // through setEventListener(null) stops.
            if (mListener != null) {
                mListener.onMessage(message);
            } else {
                disconnect();
            }

            payload.close();
        }
    }

    @Override
    public void onPong(Buffer payload) {
        Timber.i("onPong: ");
    }

    @Override
    public void onClose(int code, String reason) {
        // Both flags are reset, so a later connect() on this instance queues a fresh attempt.
        isConnected = false;
        isConnecting = false;
        Timber.d("Websocket is closed: " + code + " " + reason);
        if (mListener != null) {
            mListener.onDisconnected();
        }
    }

    @CallSuper
    @Override
    public void onFailure(IOException e, Response response) {
        mWebSocket = null;
        // isConnecting is left set, so connect() calls during the retry delay only update the URL
        // and do not queue a second attempt.
        isConnected = false;
        Timber.e(e, "Websocket is closed ");
        Handler serviceHandler = mServiceHandler;
        if (serviceHandler != null) {
            serviceHandler.sendEmptyMessageDelayed(CONNECT_TO_WEB_SOCKET, RECONNECT_DELAY);
        }
    }

    @CallSuper
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        isConnecting = false;
        mWebSocket = webSocket;
        if (mServiceHandler == null) {
            // disconnect() already ran, so a connection that opens afterwards is closed here.
            closeWebSocket();
            return;
        }
        // With no listener the new connection is dropped through disconnect() at once.
        isConnected = true;
        Timber.d("Websocket is conne");
        if (mListener != null) {
            mListener.onConnected();
        } else {
            disconnect();
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void setEventListener(EventListener listener) {
        this.mListener = listener;
    }
}

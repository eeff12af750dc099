/*
 * Connectivity broadcast receiver. Register it with getIntentFilter() and attach a router with
 * setRouter, which returns this so the two calls can be chained. Each broadcast then passes the
 * current connected state from NetworkUtil to the router. Without a router the broadcast is
 * ignored.
 */
package co.galtefen.alsma.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.utils.NetworkUtil;

public class UpdateReceiver extends BroadcastReceiver {
    private IRouter mRouter;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetworkAvailable = NetworkUtil.isConnected(context);
        if (mRouter != null) {
            mRouter.onData(isNetworkAvailable);
        }
    }

    public UpdateReceiver setRouter(IRouter router) {
        this.mRouter = router;
        return this;
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;
    }

}

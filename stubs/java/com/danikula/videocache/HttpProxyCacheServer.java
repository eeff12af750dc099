/*
 * Stand-in for AndroidVideoCache's com.danikula.videocache.HttpProxyCacheServer (not served here):
 * a stand-in without a cache. getProxyUrl hands back the original URL, so video plays straight from
 * the network.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}

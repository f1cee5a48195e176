/*
 * Caches a host string obtained from SecurityWrapper.getWsgEnv. The first getHost call with no
 * cached value starts one background lookup and returns null. Later calls get the cached value
 * once it is set. An atomic flag keeps concurrent callers from starting overlapping lookups.
 */
package com.garvidor.didi.tnet.bff;

import android.text.TextUtils;

import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;

import java.util.concurrent.atomic.AtomicBoolean;

class BffHostResolver {

    private static String host;

    private static final AtomicBoolean requesting = new AtomicBoolean(false);

    static AtomicBoolean getRequestingFlag() {
        return requesting;
    }

    static void setHost(String host) {
        BffHostResolver.host = host;
    }

    private static void requestHost() {
        // getAndSet returns the previous value, so only the caller that flips false to true starts
        // a lookup.
        if (requesting.getAndSet(true)) {
            return;
        }
        requesting.set(true);
        ScheduleHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String domain = "http://cloud/net";
                String host = SecurityWrapper.getWsgEnv(domain);
                BffHostResolver.setHost(host);

                // Cleared after storing the result, so an empty result lets the next getHost start
                // a new lookup.
                BffHostResolver.getRequestingFlag().set(false);
            }
        });
    }

    // 尚未解析时异步发起解析并返回 null
    public static String getHost() {
        if (TextUtils.isEmpty(host)) {
            requestHost();
            return null;
        } else {
            return host;
        }


    }
}

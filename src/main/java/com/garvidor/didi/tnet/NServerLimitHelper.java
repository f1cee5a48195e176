/*
 * Turns server throttling, signalled by code 596, into a localized retry message and, for selected
 * driver APIs, a toast. handleServerLimit rewrites a parsed response whose errno is 596, while
 * buildResponse makes a fresh NBaseResponse from a bare HTTP status. Each method checks its own
 * name set before posting the toast through ThreadUtils.post.
 */
package com.garvidor.didi.tnet;

import android.text.TextUtils;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.driver.R;
import com.didichuxing.driver.sdk.DriverApplication;
import com.garvidor.didi.util.ToastUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NServerLimitHelper {
    /**
     * Matched against NetRequest.getApiName() in buildResponse. It also holds dCheckDriverStatus,
     * which has no entry in the path set.
     */
    private static final Set<String> SERVER_LIMIT_METHODS = Collections.unmodifiableSet(new HashSet<String>() {
        {
            add("dEndCharge");
            add("dFinishOrder");
            add("dPullOrder");
            add("dSetOnlineStatus");
            add("dGetOnlineStatus");
            add("dGetListenMode");
            add("dCheckDriverStatus");
        }
    });

    /**
     * Matched by exact string against the path in handleServerLimit, so driver/dPullOrder matches,
     * but the same path with a leading slash or a query would not.
     */
    private static final Set<String> SERVER_LIMIT_PATHS = Collections.unmodifiableSet(new HashSet<String>() {
        {
            add("driver/dEndCharge");
            add("driver/dFinishOrder");
            add("driver/dPullOrder");
            add("driver/dSetOnlineStatus");
            add("driver/dGetOnlineStatus");
            add("driver/dGetListenMode");
        }
    });

    public static void handleServerLimit(String path, Object instance) {
        if (!TextUtils.isEmpty(path) && instance != null && instance instanceof NBaseResponse) {
            final NBaseResponse response = (NBaseResponse) instance;
            // Any other errno, or an object that is not an NBaseResponse, leaves the instance
            // untouched.
            if (response.getErrno() == 596) {
                final String tips = DriverApplication.getInstance().getString(R.string.driver_sdk_server_limit_tips_retry);
                response.setErrmsg(tips);
                if (path != null && SERVER_LIMIT_PATHS.contains(path)) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(tips);
                        }
                    });
                }
            }
        }
    }

    public static NBaseResponse buildResponse(int httpStatusCode, final NetRequest request) {
        final NBaseResponse response = new NBaseResponse();
        response.setHttpStatus(httpStatusCode);
        // Errno stays at its default of -1 in both branches, and only the message differs: status
        // 596 gets the retry tip, while any other status, such as 500, gets the network error
        // text.
        if (httpStatusCode == 596) {
            response.setErrmsg(DriverApplication.getInstance().getString(R.string.driver_sdk_server_limit_tips_retry));
            if (request != null && SERVER_LIMIT_METHODS.contains(request.getApiName())) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(response.getErrmsg());
                    }
                });
            }
        } else {
            response.setErrmsg(DriverApplication.getInstance().getString(R.string.driver_sdk_local_err_network));
        }

        return response;
    }

}

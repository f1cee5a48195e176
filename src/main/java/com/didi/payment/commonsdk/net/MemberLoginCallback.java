/*
 * Wraps an RPC callback so that a response whose errno is 1010101 starts a login route before the
 * body is delivered to the subclass. The route result decides what happens next. On success, the
 * original HTTP request is rebuilt with the returned fintech_token and sent again, and its outcome
 * goes to the same onSuccess or onFailure. On failure, a finance page is closed. Subclasses
 * implement the two one-argument callbacks and may override onLoginCallback; the framework-facing
 * overloads are final and only forward.
 */
package com.didi.payment.commonsdk.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.drouter.router.i;
import com.didi.drouter.router.j;
import com.didi.global.fintech.service.http.UrlUtils;
import com.didi.payment.base.exts.ApplicationContextProvider;
import com.didi.payment.base.utils.WalletExecutors;
import com.didi.payment.commonsdk.exts.RouterKtx;
import com.didi.payment.ut.IFinPageUtHost;
import com.didi.payment.wallet_ui.UiUtils;
import com.didichuxing.foundation.net.rpc.http.HttpCall;
import com.didichuxing.foundation.net.rpc.http.HttpClient;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import router.UrlRouter;

public abstract class MemberLoginCallback<T extends WBaseResp> implements RpcCallbacks.Callback<T> {

    /**
     * Paths for which the login route is told not to show its popup; they are matched exactly
     * against the response URL path.
     */
    private final String[] whiteList = new String[]{
            "/api/transfer/receiver",
            "/api/transfer/channel",
    };

    /**
     * Resends the request behind response with fintech_token added to its query; it returns
     * quietly if the request, client or call cannot be obtained.
     */
    private void retryRequest(final RpcResponse<T> response, String fintechToken) {
        RpcCall rpcCall = response.c();
        if (rpcCall instanceof HttpRequest) {
            HttpRequest httpRequest = (HttpRequest) rpcCall;
            HttpClient httpClient = httpRequest.n();
            if (httpClient == null) {
                return;
            }
            String url = httpRequest.getUrl();
            Map<String, String> params = UrlUtils.parseQueryMap(httpRequest.getUrl());
            // Putting into the parsed map overrides any fintech_token already present in the
            // query.
            params.put("fintech_token", fintechToken);
            // The query is cut off and rebuilt from the map, so the base URL is everything before
            // the first question mark.
            url = url.indexOf("?") >= 0 ? url.substring(0, url.indexOf("?")) : url;
            url = UrlUtils.buildUrl(url, params);
            HttpRequest retryRequest = httpRequest.p().setUrl(url).build();
            HttpCall httpCall = httpClient.h(retryRequest);
            if (httpCall == null) {
                return;
            }

            // A loading indicator covers the retry and is dismissed in both callback paths before
            // results are handed on.
            RouterKtx.ILoading loading = new RouterKtx.RouterLoading(ApplicationContextProvider.Companion.getContext());
            loading.showLoading();
            httpCall.b(new HttpCall.Callback() {
                @Override
                public void onFailure(HttpRequest request, IOException exception) {
                    loading.dismissLoading();
                    WalletExecutors.runOnMain(() -> MemberLoginCallback.this.onFailure(exception));
                }

                @Override
                public void onSuccess(HttpResponse httpResponse) {
                    loading.dismissLoading();
                    try {
                        T content = (T)httpResponse.getContent();
                        // Subclass callbacks go through WalletExecutors.runOnMain, and an
                        // exception thrown by onSuccess is turned into onFailure instead of
                        // escaping.
                        WalletExecutors.runOnMain(() -> {
                            try {
                                MemberLoginCallback.this.onSuccess(content);
                            } catch (Throwable e) {
                                MemberLoginCallback.this.onFailure(new IOException(e));
                            }
                        });
                    } catch (Throwable e) {
                        // A failed cast of the content is reported through this callback's own
                        // onFailure, wrapped as an IOException.
                        onFailure(httpResponse.getRequest(), new IOException(e));
                    }
                }
            });
        }
    }

    @Override
    public final void onFailure(RpcCall call, IOException exception) {
        onFailure(exception);
    }

    @Override
    public final void onSuccess(final RpcResponse<T> response) {

        final T responseBody = response.a();
        Uri uri = Uri.parse(response.c().getUrl());
        // Only errno 1010101 starts the login route; any other body, or a null body, goes straight
        // to delivery.
        if (responseBody != null && responseBody.errno == 1010101) {
            i request = UrlRouter.create("99pay://one/fuid_login_action");
            if (!TextUtils.isEmpty(uri.getPath()) && Arrays.asList(whiteList).contains(uri.getPath())) {
                request.q("showFuidLoginPopup", false);
            }
            ((i) request.m("action", 0)).p("source", uri.getPath());
            // The route is started from the current top activity, and its result arrives
            // asynchronously in onResult.
            request.B(UiUtils.getTopActivity(), new RouterKtx.WalletRouterCallBack() {
                @Override
                public void onResult(@NonNull j routerResult) {
                    boolean b = routerResult.c("fuid_login_result");
                    String token = routerResult.j("fintech_token");
                    if (b) {
                        retryRequest(response, token);
                    } else {
                        // When login did not succeed, the top valid activity is finished if it
                        // implements IFinPageUtHost; otherwise the context from the router result
                        // is checked the same way.
                        Activity activity = UiUtils.getValidTopActivity();
                        if (activity instanceof IFinPageUtHost) {
                            activity.finish();
                        } else {
                            Context context = routerResult.v().v();
                            if (context != null && context instanceof IFinPageUtHost) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                    // Subclasses learn the login result after the retry has been started or the
                    // page finished.
                    MemberLoginCallback.this.onLoginCallback(b);
                }
            });
        }
        // The original body is delivered even when the login route was started, so after a
        // successful login the subclass can see onSuccess twice: first this body, then the retried
        // one.
        onSuccess(responseBody);
    }


    /**
     * Optional hook, a no-op by default.
     */
    public void onLoginCallback(boolean b) {}

    public abstract void onSuccess(T response);

    public abstract void onFailure(IOException exception);
}

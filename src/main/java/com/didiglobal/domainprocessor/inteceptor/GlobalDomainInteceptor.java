/*
 * Redirects requests whose URL matches the stored "pii" domain model to a host carrying that
 * model's suffix, tightening the request's timeouts and turning retries off for that attempt. If
 * the rewritten call fails or throws, the request is sent again to the original URL. The model is
 * read afresh through getDomainModel on every call, and the pre-rewrite config is kept for each
 * call and copied back by restoreRequestConfig once the attempt ends.
 */
package com.didiglobal.domainprocessor.inteceptor;

import android.text.TextUtils;

import com.didichuxing.foundation.net.rpc.http.HttpClient;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didiglobal.domainservice.DomainServiceManager;
import com.didiglobal.domainservice.model.DomainSuffixModel;
import com.didiglobal.domainservice.model.PiiSuffixModel;

import compass.bridge.AppContextHolder;
import domainutil.DomainUtils;
import serviceannotation.ServiceAlias;

import java.io.IOException;

@ServiceAlias
public class GlobalDomainInteceptor implements RpcInterceptor <HttpRequest, HttpResponse> {

    private DomainServiceManager domainManager = DomainServiceManager.getInstance();

    /**
     * Copies the saved config's single timeout into connect, read and write, and restores its
     * retry flag; does nothing without a saved config.
     */
    private void restoreRequestConfig(HttpRequest targetRequest, HttpClient savedConfig) {
        if (savedConfig == null || targetRequest == null) {
            return;
        }
        HttpClient config = targetRequest.getConfig();
        config.setConnectTimeout(savedConfig.getTimeout());
        config.setReadTimeout(savedConfig.getTimeout());
        config.setWriteTimeout(savedConfig.getTimeout());
        config.setRetryEnabled(savedConfig.isRetryEnabled());
    }

    /**
     * Relies on shouldRewriteUrl having already seen a non-null model; a model timeout of 5
     * becomes 5000 for all three timeouts.
     */
    private void applyPiiTimeouts(HttpRequest targetRequest) {
        HttpClient config = targetRequest.getConfig();
        PiiSuffixModel model = (PiiSuffixModel) getDomainModel("pii");
        config.setConnectTimeout(model.getTimeout() * 1000L);
        config.setReadTimeout(model.getTimeout() * 1000L);
        config.setWriteTimeout(model.getTimeout() * 1000L);
        config.setRetryEnabled(false);
    }

    public DomainSuffixModel getDomainModel(String alias) {
        return domainManager.getDomainModel(AppContextHolder.getInstance().getApplication(), alias);
    }

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain <HttpRequest, HttpResponse> chain) throws IOException {
        HttpRequest target = chain.getRequest();
        // With no network the request passes through untouched, skipping any model lookup.
        boolean isNetworkAvailable = DomainUtils.isNetworkAvailable(AppContextHolder.getInstance().getApplication());
        if (!isNetworkAvailable) {
            return chain.proceed(target);
        }
        String oriUrl = target.getUrl();
        if (shouldRewriteUrl(oriUrl)) {
            String newUrl = rewriteUrl(oriUrl);

            // 备份请求配置，用来请求完成后还原
            HttpClient savedConfig = target.getConfig().newBuilder().build();
            applyPiiTimeouts(target);

            HttpResponse response = null;
            try {
                // A success returns at once, yet the finally block still restores the config
                // first; a non-successful response or an IOException falls through to the
                // original-URL request below.
                response = chain.proceed(target.toBuilder().setUrl(newUrl).build());
                if (response.isSuccessful()) {
                    return response;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // 还原
                restoreRequestConfig(target, savedConfig);
            }

        }

        return chain.proceed(target.toBuilder().setUrl(oriUrl).build());
    }

    public boolean shouldRewriteUrl(String iUrl) {
        if (TextUtils.isEmpty(iUrl)) {
            return false;
        }

        PiiSuffixModel model = (PiiSuffixModel) getDomainModel("pii");
        // A zero timeout disables rewriting, so applyPiiTimeouts is never reached with timeouts of
        // zero.
        if (model != null && !model.isInvalid() && model.getTimeout() != 0) {
            return model.containsUri(iUrl);
        }

        return false;
    }


    public String rewriteUrl(String iUrl) {
        DomainSuffixModel domainModel = getDomainModel("pii");
        return DomainUtils.replaceDomainSuffix(iUrl, domainModel.getSuffix(), false);
    }

}

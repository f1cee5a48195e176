/*
 * Rewrites requests aimed at the multi-ability aggregation endpoint so that the URL carries a key
 * derived from the request body. The request body's JSON is read, and the keys of its "abilities"
 * object are collected, sorted and joined with underscores. The result is then appended as an
 * extra path segment, either as is or as its lowercase MD5. Any failure during the rewrite is
 * caught, and the original request goes down the chain unchanged.
 */
package com.garvidor.didi.tnet.bff;

import android.net.Uri;
import android.text.TextUtils;

import com.android.didi.bfflib.debug.BffDebugUtil;
import com.android.didi.bfflib.utils.BffLog;
import com.didi.sdk.util.StringUtils2;
import com.didichuxing.foundation.io.JsonParser2;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DriverBffIntercepter implements RpcInterceptor<HttpRequest, HttpResponse> {
    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        HttpRequest request = chain.getRequest();
        final String url = request.getUrl();
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            // Only the URI path is matched, so a query string after the suffix does not stop the
            // rewrite.
            if (path != null && path.endsWith("/halo/v1/multi/ability")) {// halo多能力聚合接口
                byte[] bytes = readStream(request.getEntity().getContent());
                // Bytes are decoded with the platform default charset; a body that is not a JSON
                // object fails the cast and the request proceeds unrewritten.
                JSONObject dataObj = (JSONObject) JsonParser2.parse(new String(bytes));
                JSONObject abilityObj = dataObj.optJSONObject("abilities");
                List<String> abilityIds = new ArrayList<>();
                if (abilityObj != null) {
                    Iterator<String> iterator = abilityObj.keys();
                    while (iterator.hasNext()) {
                        String abilityId = iterator.next();
                        abilityIds.add(abilityId);
                    }
                }
                // Sorting makes the segment independent of key order, e.g. {"b":..,"a":..} and
                // {"a":..,"b":..} both give "a_b".
                Collections.sort(abilityIds);
                BffLog.fi("abilityIds:" + abilityIds);
                StringBuilder bffIdsBuilder = new StringBuilder();
                for (String id : abilityIds) {
                    bffIdsBuilder.append(id).append("_");
                }
                String bffIdStr = bffIdsBuilder.toString();
                // Strips the trailing separator: "a_b_" becomes "a_b"; with no abilities the
                // string stays empty and the URL is left alone.
                if (bffIdStr.length() > 0) {
                    bffIdStr = bffIdStr.substring(0, bffIdStr.length() - 1);
                }
                if (!TextUtils.isEmpty(bffIdStr)) {
                    BffLog.fi("bffIdStr:" + bffIdStr);
                    Uri bffUri;
                    // Raw ids appear in the path only in debug builds with MD5 switched off; every
                    // other case hashes the joined ids.
                    if (BffDebugUtil.isDebug() && !BffDebugUtil.isMd5Open()) {
                        // buildUpon keeps scheme, host and query, replacing only the path with the
                        // old path plus one segment.
                        bffUri = uri.buildUpon().path(path + "/" + bffIdStr).build();
                        BffLog.fi("bffUri:" + bffUri.toString());
                    } else {
                        String md5Str = StringUtils2.hash(bffIdStr).toLowerCase();
                        BffLog.fi("md5Str:" + md5Str);
                        bffUri = uri.buildUpon().path(path + "/" + md5Str).build();
                        BffLog.fi("uri:" + bffUri.toString());
                    }
                    request = request.newBuilder().setUrl(bffUri.toString()).build();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on every path, carrying either the rebuilt request or the untouched original.
        return chain.proceed(request);
    }

    /**
     * Reads until end of stream in 1024-byte chunks and returns everything read; the stream is not
     * closed here.
     */
    public byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inStream.read(buffer, 0, 1024)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.flush();
        byte[] data = outStream.toByteArray();
        return data;
    }
}

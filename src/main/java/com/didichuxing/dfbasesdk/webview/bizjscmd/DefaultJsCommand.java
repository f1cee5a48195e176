/*
 * A fallback command that never handles anything: handle always returns false, and both methods
 * only log.
 */
package com.didichuxing.dfbasesdk.webview.bizjscmd;

import com.didichuxing.dfbasesdk.utils.LogUtils;

import org.json.JSONObject;

public class DefaultJsCommand implements JsCommand {

    @Override
    public boolean handle(String command, JSONObject target) {
        LogUtils.log("do nothing...");
        return false;
    }

    @Override
    public void release() {
        LogUtils.log("do nothing...");
    }
}

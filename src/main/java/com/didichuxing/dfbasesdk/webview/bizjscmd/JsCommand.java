package com.didichuxing.dfbasesdk.webview.bizjscmd;

import org.json.JSONObject;

/**
 * The contract for web-page JS commands: handle is given the command name and its JSON parameters.
 */
public interface JsCommand {
    boolean handle(String command, JSONObject target);

    void release();
}

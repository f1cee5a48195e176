/*
 * The appeal scene's JS command (JsCommandFactory makes it for "scene_appeal"): it holds the verify
 * token and id of the run being appealed, and answers the page's command with them, as
 * {"cmd": ..., "verifyToken": ..., "verifyId": ...} posted on the bus like the other commands'
 * results. No file names the appeal page's commands, so each one is answered; it holds nothing to
 * release.
 */
package com.didichuxing.dfbasesdk.webview.bizjscmd;

import com.didichuxing.dfbasesdk.utils.EventBusUtils;
import com.didichuxing.dfbasesdk.webview.JsResultBuilder;

import org.json.JSONObject;

public class BiometricVerifier implements JsCommand {

    private final String verifyToken;
    private final int verifyId;

    BiometricVerifier(String verifyToken, int verifyId) {
        this.verifyToken = verifyToken;
        this.verifyId = verifyId;
    }

    @Override
    public boolean handle(String cmd, JSONObject params) {
        EventBusUtils.post(new JsResultBuilder(cmd)
                .put("verifyToken", verifyToken)
                .put("verifyId", verifyId).build());
        return true;
    }

    @Override
    public void release() {
    }
}

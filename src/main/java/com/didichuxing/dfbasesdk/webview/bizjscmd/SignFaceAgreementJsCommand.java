/*
 * Handles the single "signFaceAgreement" JS command by posting three EventBus events. The
 * command's own JS result goes first, then an AgreementResultEvent carrying the agree code, then a
 * WebViewEvent. Any other name returns false, so callers can try another handler. The vaEnabled
 * flag, set by JsCommandFactory, only changes what release does.
 */
package com.didichuxing.dfbasesdk.webview.bizjscmd;

import com.didichuxing.dfbasesdk.utils.EventBusUtils;
import com.didichuxing.dfbasesdk.webview.JsResultBuilder;
import com.didichuxing.dfbasesdk.webview.WebViewEvent;

import org.json.JSONObject;

import events.AgreementResultEvent;

public class SignFaceAgreementJsCommand implements JsCommand {

    private final boolean vaEnabled;

    /**
     * The constructor is package-private, so JsCommandFactory in this package is the expected
     * creator.
     */
    SignFaceAgreementJsCommand(boolean vaEnabled) {
        this.vaEnabled = vaEnabled;
    }

    @Override
    public boolean handle(String cmd, JSONObject params) {
        // Switching on a String throws NullPointerException if cmd is null.
        switch (cmd) {
            case "signFaceAgreement": {
                // org.json's optInt gives 0 when "agree" is missing or not numeric.
                final int code = params.optInt("agree");
                EventBusUtils.post(new JsResultBuilder(cmd)
                        .put("agree", code).build());
                EventBusUtils.post(new AgreementResultEvent(code));
                EventBusUtils.post(new WebViewEvent());
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void release() {
        if (!vaEnabled) {
            // url未带va=1参数时, 发送默认结果事件
            EventBusUtils.post(new AgreementResultEvent());
        }
    }
}

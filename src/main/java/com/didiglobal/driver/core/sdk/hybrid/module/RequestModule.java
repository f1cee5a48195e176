/*
 * JS bridge that starts and stops a recording through RecordingControllerProxy. closeCarRequest
 * (endOff) checks whether recording is active; if it is, it shows a CommonDialog built from the JS
 * strings, and on submit it stops recording and replies statCode 0, while on cancel it replies
 * statCode 1. When nothing is recording, it replies statCode 0 at once. driverOut (startOff)
 * installs a listener and starts recording when idle, or replies status 1 when a recording is
 * already running. Every reply is a single-key object built by one of the two helpers.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import app.facade.RecordingController;
import app.facade.RecordingControllerProxy;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.driver.core.ui.dialog.ActionListener;
import com.didiglobal.driver.core.ui.dialog.CommonDialog;

import java.util.Collections;

import org.json.JSONObject;

public class RequestModule extends AbstractHybridModule {

    public RequestModule(HybridableContainer container) {
        super(container);
    }

    @JsMethod(value = "closeCarRequest")
    public void endOff(final JSONObject data, final JsCallback callback) {
        if (RecordingControllerProxy.getInstance().isRecording()) {
            // With recording active but a null argument, the method returns without any reply.
            if (data == null) {
                return;
            }
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());

            // Missing keys become "", so the dialog still shows, with empty text.
            builder.setMessage(data.optString("content"))
                    .setSubmitText(data.optString("okButtonContent"))
                    .setCancelText(data.optString("cancelButtonContent"))
                    .setListener(new ActionListener() {
                        @Override
                        public void submit() {
                            // The dialog is dismissed before recording stops and the reply goes
                            // out.
                            builder.dismissDialog();
                            RecordingControllerProxy.getInstance().stop();
                            sendStatCode(0, callback);

                        }

                        @Override
                        public void cancel() {
                            builder.dismissDialog();
                            builder.dismissDialog();
                            sendStatCode(1, callback);
                        }
                    }).showDialog();
        } else {
            // When nothing is recording, the reply is the same statCode 0 as a confirmed stop.
            sendStatCode(0, callback);
        }
    }

    @JsMethod(value = "driverOut")
    public void startOff(final JSONObject data, final JsCallback callback) {
        if (!RecordingControllerProxy.getInstance().isRecording()) {
            final RecordingController.Listener listener = new RecordingController.Listener() {
            };
            // The listener is registered before start() is called; no reply is sent to JS on this
            // path.
            RecordingControllerProxy.getInstance().setListener(listener);
            RecordingControllerProxy.getInstance().start();
        } else {

            // An already running recording answers {"status":1}.
            callBackToJsForDriverOut(1, callback);

        }

    }

    private void sendStatCode(int code, JsCallback callback) {
        // For example, sendStatCode(1, cb) sends {"statCode":1}; the callback must be non-null,
        // because respond is called on it directly.
        JSONObject jsonObject = new JSONObject(Collections.singletonMap("statCode", code));
        callback.respond(jsonObject);
    }

    private void callBackToJsForDriverOut(int code, JsCallback callback) {
        JSONObject jsonObject = new JSONObject(Collections.singletonMap("status", code));
        callback.respond(jsonObject);
    }
}

/*
 * Submits a scanned QR URL to the "dSignScan" API along with the phone number from the current
 * session. The network proxy delivers the response to the given callback on the thread type chosen
 * at construction.
 */
package com.didiglobal.driver.core.sdk.qr;

import androidx.annotation.NonNull;

import app.facade.SessionInfoProxy;

import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.NetRequest;
import com.garvidor.didi.tnet.ResponseCallback;
import com.garvidor.didi.tnet.TheOneNetProxy;

public class QrScanSubmitter {

    private final ThreadType threadType;

    /**
     * The public constructor uses MAIN so callbacks run on the main thread; the package-private
     * one lets same-package code choose another thread type.
     */
    public QrScanSubmitter() {
        this(ThreadType.MAIN);
    }

    QrScanSubmitter(ThreadType threadType) {
        this.threadType = threadType;
    }

    public void submitQrUrl(@NonNull String qrUrl, ResponseCallback<NBaseResponse> callback) {
        final NetRequest netRequest = new NetRequest.NetRequestBuilder()
                .setApiName("dSignScan")
                .setThreadType(threadType)
                .putParam("qr_url", qrUrl)
                .putParam("phone", SessionInfoProxy.getInstance().getPhone())
                .build();
        TheOneNetProxy.getInstance().send(netRequest, callback);
    }
}

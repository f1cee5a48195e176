/*
 * The callbacks a capture business gives and takes: the upload parameters of a card, built
 * asynchronously (image processing), or the error that stopped them.
 */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.ErrorCode;

import java.util.Map;

public interface BusinessCallbacks {

    interface UploadCallback {
        void onSuccess(Map<String, Object> params);

        void onError(ErrorCode errorCode);
    }
}

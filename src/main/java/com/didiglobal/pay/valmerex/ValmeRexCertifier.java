/*
 * The pay-password certifier that the host registers in the service table (the wallet's
 * OpenCertificationManager). Callers look it up and hand it to ValmeRexConfig with each
 * verification, so that the host's own certification runs the check. INSTANCE is the SDK's entry
 * that starts a verification for a caller: a UnionPay card check or a verify domain, both run by
 * ValmeRexConfig.
 */
package com.didiglobal.pay.valmerex;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didiglobal.pay.cardverify.cn.CardVerifyCallback;
import com.didiglobal.pay.cardverify.net.UnionPayVerifyData;
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse;

import java.util.Map;

public interface ValmeRexCertifier {

    Starter INSTANCE = new Starter();

    final class Starter {
        /** The card check runs on the SDK's card-verify page, opened from context (a FragmentActivity). */
        public void startUnionPayVerify(Context context, UnionPayVerifyData data, String sessionId,
                                        Map<String, Object> params, CardVerifyCallback callback) {
            ValmeRexConfig.verifyUnionPay((FragmentActivity) context, data, sessionId, params, callback);
        }

        /** config gives the host's certifier for face and KYC steps (none without a config). */
        public void startAtoVerify(RCVAtoDomainResponse atoDomain, Map<String, Object> params,
                                   ValmeRexVerifyCallback callback, ValmeRexConfig config) {
            ValmeRexConfig.startVerify(atoDomain, params, callback, config != null ? config.getCertifier() : null);
        }
    }

    /**
     * Opens the host's face or KYC certification for a verify type; info is the JSON of the
     * verify session (biz code, face session, token). The answer goes to callback.
     */
    void openCert(android.app.Activity activity, String verifyName, String info, int requestCode,
            String scene, CertCallback callback);
}

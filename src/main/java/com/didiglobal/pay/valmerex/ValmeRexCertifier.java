/*
 * The pay-password certifier that the host registers in the service table (the wallet's
 * OpenCertificationManager). Callers look it up and hand it to ValmeRexConfig with each
 * verification, so that the host's own certification runs the check.
 */
package com.didiglobal.pay.valmerex;

public interface ValmeRexCertifier {

    /**
     * Opens the host's face or KYC certification for a verify type; info is the JSON of the
     * verify session (biz code, face session, token). The answer goes to callback.
     */
    void openCert(android.app.Activity activity, String verifyName, String info, int requestCode,
            String scene, CertCallback callback);
}

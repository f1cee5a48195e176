/*
 * Picks the JsCommand for a web page from its verify scene. The appeal scene gets a
 * BiometricVerifier built from the token and id. The face-agreement scene gets a
 * SignFaceAgreementJsCommand. Any other scene, including null, gets a DefaultJsCommand, so the
 * result is never null.
 */
package com.didichuxing.dfbasesdk.webview.bizjscmd;

import androidx.annotation.NonNull;

public class JsCommandFactory {

    @NonNull
    public static JsCommand create(String verifyScene, String verifyToken, int verifyId, String url) {
        JsCommand cmd;
        if ("scene_appeal".equals(verifyScene)) {
            cmd = new BiometricVerifier(verifyToken, verifyId);
        } else if ("scene_sign_face_agreement".equals(verifyScene)) {
            // This is a plain substring test, so "va=10" also counts. A null url throws here, but
            // only in this scene.
            boolean isSupportVerticalLayoutAssets = url.contains("va=1");
            cmd = new SignFaceAgreementJsCommand(isSupportVerticalLayoutAssets);
        } else {
            cmd = new DefaultJsCommand();
        }
        return cmd;
    }
}

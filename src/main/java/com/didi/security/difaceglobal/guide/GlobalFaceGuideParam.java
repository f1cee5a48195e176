/*
 * The liveness guide request GlobalFaceGuideFlow sends to the face server: business code, token,
 * language and extra (BaseParam), session (the run's one id), SDK version, the local model files
 * and the encrypted request data.
 */
package com.didi.security.difaceglobal.guide;

import androidx.annotation.Keep;

import com.didi.security.difaceglobal.preguide.BaseParam;

@Keep
public class GlobalFaceGuideParam extends BaseParam {
    public int bizCode;
    public String sessionId;
    public String sdkVersion;
    public String modelVersion;
    public String data;
}

/*
 * The pre-guide request GlobalFaceGuideFlow sends before the liveness guide (it fetches the
 * agreement text shown first): business code, token, language and extra (BaseParam), session,
 * SDK version and the encrypted request data.
 */
package com.didi.security.difaceglobal.preguide;

import androidx.annotation.Keep;

@Keep
public class GlobalPreParam extends BaseParam {
    public int bizCode;
    public String sessionId;
    public String sdkVersion;
    public String data;
}

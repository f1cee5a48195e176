/*
 * What a caller asks of one collection run, read by the manager (common tracking parameters, the
 * result's one id, the locale of its texts) and by the Apollo switches (biz type and code).
 */
package com.didi.safety.onesdk;

import java.util.List;

public class OneSdkParam {
    public BIZ_TYPE bizType;
    public int bizCode;
    public String oneId;
    public String token;
    public List<String> cardArray;
    public String locale;
    public String language;
    public String buttonThemeColor;
    /** The business's own fields, as JSON, sent with the face requests. */
    public String businessData;
    /** The page style the host asks for (0: the default). */
    public int style;
    public boolean cameraPermissionBackloaded;
}

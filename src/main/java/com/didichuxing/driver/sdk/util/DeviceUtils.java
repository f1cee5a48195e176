package com.didichuxing.driver.sdk.util;

import android.content.Context;
import com.didi.sdk.util.SystemUtil;

/**
 * Device facts for logs and uploads: model, and the device ids an app may still read (the
 * hardware IMEI and IMSI are closed to apps).
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getModel() {
        return SystemUtil.getModel();
    }

    public static String getImei(Context context) {
        return SystemUtil.getIMEI(context);
    }

    /** The subscriber id is closed to apps; nothing stands for it. */
    public static String getImsi(Context context) {
        return "";
    }
}

/*
 * Base of the detect presenters: the scene their tracking reports, which is the name of the run's
 * business type (null before a run is set up).
 */
package com.didi.safety.onesdk.business.detect;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.manager.OneSdkManager;

public abstract class DateUtils2 {

    protected String getDetectScene() {
        OneSdkParam param = OneSdkManager.getSdkParam();
        return param == null || param.bizType == null ? null : param.bizType.name();
    }
}

/*
 * The business flow a run belongs to (the face guide flow, the OCR business), registered with
 * OneSdkManager.setBusinessCallback; its screens read the run's parameters through it.
 */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.OneSdkParam;

public interface BusinessCallback {
    OneSdkParam getParam();
}

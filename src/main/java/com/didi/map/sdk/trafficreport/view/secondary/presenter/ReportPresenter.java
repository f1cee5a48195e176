/*
 * Defines the two presenter calls the secondary report screen uses: sending a report built from
 * the two parameter objects with a callback, and requesting a reverse geocode for the driver's
 * current position.
 */
package com.didi.map.sdk.trafficreport.view.secondary.presenter;

import android.content.Context;

import com.didi.map.sdk.trafficreport.view.secondary.model.EventBasicParam;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailParam;
import com.didi.map.sug.business.data.SugDriverInfo;

import callback.ReportCallback2;

public interface ReportPresenter {
    /**
     * 上报事件
     */
    void submitReport(EventBasicParam basicParam, EventDetailParam reportParam, ReportCallback2 reportCallback2);

    /**
     * 请求反向地理编码
     */
    void reverseGeocode(Context context, SugDriverInfo info);
}

/*
 * Callbacks that a detail fragment uses to reach its hosting screen.
 */
package com.didi.map.sdk.trafficreport.view.secondary;

import callback.ReportCallback;

public interface DetailHost {
    void setCurrentFragment(BaseFragment fragment);
    ReportCallback getReportCallback();
    void onReportFinished();
}

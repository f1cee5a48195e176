/*
 * Implements ReportPresenter by handing reports to the shared TrafficReportManager singleton. It
 * also turns TrafficTracker's last known location into a reverse-geocode request through a
 * SearchAddressModel that is created on first use. Both public methods silently ignore calls whose
 * required arguments are null instead of throwing. When no last location exists, the view, if set,
 * gets updateLocation(null, null) and no request is sent.
 */
package com.didi.map.sdk.trafficreport.view.secondary.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.trafficreport.utils.TrafficTracker;
import com.didi.map.sdk.trafficreport.view.secondary.LocationListener;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventBasicParam;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailParam;
import com.didi.map.sug.base.ResultCallback;
import com.didi.map.sug.business.data.GeoInfo;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.business.model.SearchAddressModel;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import callback.ReportCallback2;
import app.trafficreport.TrafficReportManager;

public class ReportPresenterImpl implements ReportPresenter {
    protected Context context;
    protected LocationListener view;
    private final TrafficReportManager reportManager;
    private SearchAddressModel addressModel;

    public ReportPresenterImpl(@NonNull Context context, LocationListener view) {
        // Keeps only the application context, so the presenter does not hold a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        this.view = view;
        reportManager = TrafficReportManager.getInstance();
    }

    private void requestAddress(Context context, SugDriverInfo driverInfo) {
        // Created on the first request and reused for every later one.
        if (addressModel == null) {
            addressModel = new SearchAddressModel(context);
        }
        DIDILocation location = TrafficTracker.getLastLocation(context);
        // With no last location there is nothing to geocode, so the view is told with two nulls
        // and the method returns before calling the address model.
        if (location == null) {
            if(view != null) view.updateLocation(null, null);
            return;
        }
        // The LatLng is built from location.p() and location.r() in that order.
        LatLng latLng = new LatLng(location.p(), location.r());
        addressModel.getReverseGeo(context, driverInfo, latLng, new ResultCallback<GeoInfo>() {
        });
    }
    @Override
    public void submitReport(EventBasicParam basicParam, EventDetailParam reportParam, ReportCallback2 reportCallback2) {
        // If either parameter is null the report is skipped and reportCallback2 is never called,
        // so callers get no result in that case.
        if (reportManager != null && basicParam != null && reportParam != null) {
            reportManager.reportTrafficEvent(basicParam, reportParam, reportCallback2);
        }
    }

    @Override
    public void reverseGeocode(Context context, SugDriverInfo driverInfo) {
        // A null context or null driver info makes this a no-op.
        if (context != null && driverInfo != null) {
            requestAddress(context, driverInfo);
        }
    }
}

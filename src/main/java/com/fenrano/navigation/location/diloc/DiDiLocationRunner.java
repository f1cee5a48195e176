/*
 * Location runner fed by the DiDi location SDK through the shared DiDiLocationManager. Each SDK
 * fix is checked for drift against the SDK's current location and optionally fed to the IMU
 * component. It is then wrapped, dispatched through the base class and passed to GpsStatusChecker.
 * Status from GpsStatusChecker flows back through dispatchLocationStatus. start registers both
 * listeners and stop removes them.
 */
package com.fenrano.navigation.location.diloc;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.e_2;
import com.didichuxing.bigdata.dp.locsdk.g_2;
import com.didichuxing.bigdata.dp.locsdk.h_2;
import com.didichuxing.bigdata.dp.locsdk.i;
import com.didi.map.compIMU.MotionDetector;
import app.maptrack.GpsDriftMonitor;
import app.maptrack.LocPoint;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.utils.Location;
import com.fenrano.navigation.engine.event.VDRInfoEvent;
import com.fenrano.navigation.location.AbstractLocationRunner;
import com.fenrano.navigation.location.GpsStatusChecker;
import com.fenrano.navigation.location.ILocationHandler;
import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.MvpApolloUtils;

import java.util.ArrayList;
import java.util.List;

public class DiDiLocationRunner extends AbstractLocationRunner {

    /**
     * Listener handed to DiDiLocationManager. It is registered in start and removed in stop.
     */
    private g_2 locationListener = new g_2() {
        @Override
        public void a(DIDILocation location) {
            // Returns early while paused, before any drift check or IMU feed happens. The base
            // dispatch check alone would not skip these steps.
            if (!running) {
                return;
            }
            if (location != null) {
                HWLogWrapper.c("DMapDiDiLocationRunner", "onLocationChanged: " + location.toString());
                // The incoming fix and the SDK's current location are both turned into LocPoints
                // so the drift monitor can compare them.
                DIDILocation sdkLocation = e_2.e().g();
                if (sdkLocation != null) {
                    GpsDriftMonitor.INSTANCE.onLocationUpdate(new LocPoint(location.p(), location.r(), location.u(), location.t(), location.i(), location.k(), location.v(), true), new LocPoint(sdkLocation.p(), sdkLocation.r(), sdkLocation.u(), sdkLocation.t(), sdkLocation.i(), sdkLocation.k(), sdkLocation.v(), true));
                }

                // The IMU component gets the fix only when the remote flag enables it.
                if (MvpApolloUtils.isImuControlEnable()) {
                    MotionDetector.getInstance().recordLocation(Location.DIDILocation2GpsLocation(location));
                }
                DMapDiDiLocation naviLocation = new DMapDiDiLocation(location);
                dispatchLocation(naviLocation);
                // The checker sees the fix after it has been dispatched to the handler.
                GpsStatusChecker.Companion.getInstance().onLocation(naviLocation);
            } else {
                HWLogWrapper.c("DMapDiDiLocationRunner", "onLocationChanged: null");
            }
        }

        @Override
        public void b(int code, i errorInfo) {
        }

        @Override
        public void c(String tag, int mode, String message) {
            // The mode value from this callback is passed to the checker as the location mode.
            GpsStatusChecker.Companion.getInstance().setLocationMode(mode);
        }
    };

    public DiDiLocationRunner(INaviContext context, ILocationHandler handler) {
        super(context, handler);
    }

    private INaviLocation fetchLastLocation() {
        DIDILocation location = h_2.i(getContext().getAndroidContext()).j();
        if (location != null) {
            INaviLocation naviLocation = new DMapDiDiLocation(location);
            if (!naviLocation.getProvider().toLowerCase().contains("gps")
                    && !naviLocation.getProvider().toLowerCase().contains("vdr")) {
                return null;
            }
            System.currentTimeMillis();
            naviLocation.getPhoneTime();
            return naviLocation;
        }
        return null;
    }

    private void dispatchStatus(int status) {
        // Status from the checker always carries -1 as the mode argument.
        dispatchLocationStatus(status, -1);
    }

    private void registerStatusListener() {
        DiDiLocationRunner runner = this;
        GpsStatusChecker.Companion.getInstance().setStatusCallback((status) -> {
            runner.dispatchStatus(status);
        });
    }

    private void unregisterStatusListener() {
        // Asks the checker to reset, which pairs with the status callback set in
        // registerStatusListener.
        GpsStatusChecker.Companion.getInstance().reset();
    }

    @Override
    public INaviLocation getLastKnownLocation() {
        return this.fetchLastLocation();
    }

    @Override
    public List<INaviLocation> getRecentLocations(int count) {
        // Null entries are skipped, so the list can be shorter than the SDK's result.
        List<DIDILocation> locations = e_2.e().j(count);
        List<INaviLocation> result = new ArrayList<>();
        for (DIDILocation location : locations) {
            if (location != null) {
                result.add(new DMapDiDiLocation(location));
            }
        }
        return result;
    }

    @Override
    public void setTunnelInfo(VDRInfoEvent vdrInfoEvent) {
        // Sends tunnel events to GpsStatusChecker instead of TunnelInfoUtils.
        GpsStatusChecker.Companion.getInstance().onVdrInfo(vdrInfoEvent);
    }

    @Override
    public void start() {
        // Running is set first, so the first SDK fix after registration is not ignored.
        super.start();
        DiDiLocationManager.getInstance().addListener(getContext().getAndroidContext(), locationListener);
        this.registerStatusListener();
    }

    @Override
    public void stop() {
        super.stop();
        DiDiLocationManager.getInstance().removeListener(getContext().getAndroidContext(), locationListener);
        this.unregisterStatusListener();
    }
}

/*
 * Exposes `LocationManager2` as the `LocationService` and fans its single listener slot out to
 * many subscribers. `start` starts the manager and installs `dispatcher` as its one listener, and
 * `stop` stops the manager and clears that slot. All getters delegate straight to the manager
 * singleton. The `listeners` set is guarded by `lock`, separately from the instance monitor used
 * by `start`, `stop` and `setUpdateInterval`.
 */
package com.didichuxing.driver.sdk.location;

import app.facade.LocationService;
import serviceannotation.ServiceAlias;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.g_2;
import com.didichuxing.bigdata.dp.locsdk.i;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 封装定位SDK的定位服务
 * 可以多个订阅
 */
@ServiceAlias
public class LocationProvider implements LocationService {

    private final Object lock;
    private volatile boolean started;
    /**
     * A `HashSet`, so adding the same listener twice keeps one entry, and at most one null entry
     * can exist.
     */
    private final HashSet<g_2> listeners;

    public LocationProvider() {
        super();
        this.lock = new Object();
        this.started =false;
        this.listeners = new HashSet<>();
    }

    /**
     * 把定位回调分发给所有已注册的listener，并移除空的listener
     */
    private final g_2 dispatcher = new g_2() {
        @Override
        public void a(DIDILocation location) {
            synchronized (lock) {
                Iterator<g_2> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    g_2 listener = iterator.next();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    listener.a(location);
                }
            }
        }

        @Override
        public void c(String tag, int msgCode, String msg) {
            synchronized (lock) {
                Iterator<g_2> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    g_2 listener = iterator.next();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    listener.c(tag, msgCode, msg);
                }
            }
        }

        @Override
        public void b(int infoType, i info) {
            synchronized (lock) {
                Iterator<g_2> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    g_2 listener = iterator.next();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    listener.b(infoType, info);
                }
            }
        }
    };

    @Override
    public synchronized void start() {
        // Starting first and then installing `dispatcher` replaces any listener that was
        // previously set on the manager.
        LocationManager2.getInstance().start();
        LocationManager2.getInstance().setListener(dispatcher);
        started = true;
    }

    @Override
    public final boolean isStarted() {
        // Reports the manager's own flag rather than this class's `started` field, so it reflects
        // starts and stops made directly on the manager as well.
        return LocationManager2.getInstance().isStarted();
    }

    @Override
    public final void addListener(g_2 listener) {
        // Shares `lock` with the dispatch loops, so an add from another thread waits until the
        // current dispatch finishes.
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    @Override
    public synchronized void stop() {
        LocationManager2.getInstance().stop();
        // Clearing the manager's listener disconnects `dispatcher`, but the subscribers stay in
        // `listeners` and receive events again after the next `start`.
        LocationManager2.getInstance().clearListener();
        started = false;
    }

    @Override
    public synchronized void setUpdateInterval(DIDILocationUpdateOption.IntervalMode intervalMode) {
        // When the manager is not yet started, this call starts it as a side effect; otherwise it
        // re-requests updates with the new mode.
        LocationManager2.getInstance().setIntervalMode(intervalMode);
    }

    @Override
    public double getAltitude() {
        return LocationManager2.getInstance().getAltitude();
    }

    @Override
    public double getAccuracy() {
        return LocationManager2.getInstance().getAccuracy();
    }

    @Override
    public CoordinateType getCoordinateType() {
        return LocationManager2.getInstance().getCoordinateType();
    }

    @Override
    public DIDILocation getLastKnownLocation() {
        return LocationManager2.getInstance().getLastKnownLocation();
    }

    @Override
    public double getLatitude() {
        return LocationManager2.getInstance().getLatitude();
    }

    @Override
    public double getLongitude() {
        return LocationManager2.getInstance().getLongitude();
    }
}

/*
 * Wraps the location client `client` as a lazily created singleton that registers one fixed
 * callback, `sdkCallback`, and funnels every location, status and info event through
 * `internalListener` to a single external `listener`. Each non-null fix is converted to a
 * `LocationInfo`, written to `PositionCache` at most once per 300-unit window, and used to set
 * `ready` from its provider. The getters first convert the client's last known `DIDILocation`,
 * then fall back to the cached position, then to fixed defaults. `start`, `stop` and
 * `setIntervalMode` are synchronized and share `started`, `intervalMode` and `coordinateType`.
 */
package com.didichuxing.driver.sdk.location;

import app.facade.SessionInfoProxy;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.g_2;
import com.didichuxing.bigdata.dp.locsdk.h_2;
import com.didichuxing.bigdata.dp.locsdk.i;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;
import com.didichuxing.driver.sdk.util.TimeUtils;

/**
 * 定位服务控制器
 */
final class LocationManager2 {

    /**
     * Double-checked locking on the volatile `sInstance`: the second null check inside the lock
     * stops two threads that both passed the first check from each building an instance.
     */
    public static LocationManager2 getInstance() {
        if (sInstance == null) {
            synchronized(LocationManager2.class) {
                if (sInstance == null) {
                    sInstance = new LocationManager2();
                }
            }
        }

        return sInstance;
    }

    /**
     * Field initializers run before this body, so `client` is already assigned when `f(true)` is
     * called; the call happens only if the session is verified when the singleton is first built.
     */
    private LocationManager2() {
        if (SessionInfoProxy.getInstance().isVerified()) {
            client.f(true);
        }
    }

    private boolean started;
    private g_2 listener;
    private volatile static LocationManager2 sInstance;
    private LocationInfo lastLocation;
    /**
     * Set true only when the latest non-null fix comes from the GPS provider, false for any other
     * provider, and false again on stop.
     */
    private volatile boolean ready = false;
    private DIDILocationUpdateOption.IntervalMode intervalMode = DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE;
    private CoordinateType coordinateType = CoordinateType.WGS_84;

    /**
     * Created once with the singleton; `start` re-creates it only if it has become null.
     */
    private h_2 client = h_2.i(DriverApplication.getInstance().getApplicationContext());

    /**
     * 停止定位服务
     */
    private void stopUpdates() {
        // The same `sdkCallback` instance is passed to `client.p` in `requestUpdates`, so this
        // call targets that registration.
        client.n(sdkCallback);
    }

    /**
     * 启动定位服务
     */
    private void startUpdates(DIDILocationUpdateOption.IntervalMode intervalMode) {

        requestUpdates(intervalMode);
    }

    /**
     * 重新申请定位服务
     */
    private void requestUpdates(DIDILocationUpdateOption.IntervalMode intervalMode) {

        // A new option is built on every request, carrying the mode, the key "driver_key" and
        // `f(false)`, so each call resends the whole configuration rather than changing only the
        // mode.
        DIDILocationUpdateOption option = new DIDILocationUpdateOption();
        option.g(intervalMode);
        option.h("driver_key");
        option.f(false);
        client.p(sdkCallback, option);
    }

    /**
     * This is the object handed to `client`; it only forwards `a`, `b` and `c` to
     * `internalListener`, which keeps the registered instance fixed while the processing lives
     * elsewhere.
     */
    private final g_2 sdkCallback = new g_2(){

        @Override
        public void a(DIDILocation location) {
            internalListener.a(location);
        }

        @Override
        public void c(String tag, int msgCode, String msg) {
            internalListener.c(tag, msgCode, msg);
        }

        @Override
        public void b(final int infoType, i info) {

            internalListener.b(infoType, info);
        }
    };

    /**
     * For a non-null location it converts, possibly persists, stores `lastLocation` and updates
     * `ready`; the external listener is then called even when the location is null, and it
     * receives that null unchanged.
     */
    private final g_2 internalListener = new g_2() {
        @Override
        public void a(DIDILocation location) {
            if(location != null){

                LocationInfo locationInfo =  convertLocation(location);
                persistLocation(locationInfo);
                lastLocation = locationInfo;
                // 只有GPS来源的定位才视为就绪
                if (LocationInfo.isGps(locationInfo.getProvider())) {
                    ready = true;
                } else {
                    ready = false;
                }
            }

            if (listener != null) {
                listener.a(location);
            }
        }

        @Override
        public void c(String tag, int msgCode, String msg) {

            if (listener != null) {
                listener.c(tag, msgCode, msg);
            }
        }

        @Override
        public void b(int infoType, i info) {

            if (listener != null) {
                listener.b(infoType, info);
            }
        }
    };

    /**
     * Starts at 0, so the first fix passes the throttle in `shouldPersist` whenever the current
     * time is at least 300.
     */
    private long lastSaveTime = 0L;
    // 限制写入位置缓存的频率
    private boolean shouldPersist(LocationInfo info) {
        if (info == null) { return false; }
        long now = TimeUtils.getNowSeconds();
        // Example: a save at 1000 sets `lastSaveTime`; a fix at 1200 gives 200 < 300 and is
        // skipped; a fix at 1300 gives 300 and is saved.
        if (now - this.lastSaveTime < 300L) {
            return false;
        }
        // The timestamp advances here, so a true result commits the caller to saving; calling this
        // without then saving would suppress saves for the next 300 units.
        this.lastSaveTime = now;
        return true;
    }

    private void persistLocation(LocationInfo info) {

        if (shouldPersist(info)) {
            PositionCache obj = PositionCache.getInstance();
            obj.savePosition(info.getLatitude(),
                    info.getLongitude(), info.altitude, info.accuracy);
        }
    }

    /**
     * Copies the fields one for one: `direction` and `bearing` both receive `k()`, the address
     * strings keep their "" defaults, and `rawLocation` keeps the source object.
     */
    private static LocationInfo convertLocation(DIDILocation location) {
        if (location == null) return null;

        LocationInfo info = new LocationInfo();
        info.accuracy = location.i();
        info.altitude = location.j();
        info.time = location.v();
        info.direction = location.k();
        info.speed = location.u();
        info.latitude = location.p();
        info.longitude = location.r();
        info.provider = location.s();
        info.rawLocation = location;
        info.bearing = location.k();
        return info;
    }

    /**
     * 获取水平精确度
     */
    public double getAccuracy() {
        // Fallback order: a live fix converted from `client.j()`, then the cached position if it
        // is still fresh, then -1.
        LocationInfo info = this.getLocationInfo();
        if (info != null) {
            return info.getAccuracy();
        }
        // `loadPosition` returns null when nothing is stored, when the entry is stale or when
        // parsing fails, and each of these ends in -1.
        CachedPosition position = PositionCache.getInstance().loadPosition();
        if (position != null) {
            return position.accuracy;
        }
        return -1.;
    }

    /**
     * 获取海拔
     */
    public double getAltitude() {
        LocationInfo info = this.getLocationInfo();
        if (info != null) {
            return info.getAltitude();
        }
        CachedPosition position = PositionCache.getInstance().loadPosition();
        if (position != null) {
            return position.altitude;
        }
        return -1.;
    }

    public CoordinateType getCoordinateType() {
        return this.coordinateType;
    }

    /**
     * 透出原始定位信息
     */
    public DIDILocation getLastKnownLocation() {
        // Returned straight from `client.j()` without conversion, so it may be null; the other
        // getters test for that.
        return client.j();
    }

    /**
     * 获取LocationInfo
     */
    public LocationInfo getLocationInfo() {
        LocationInfo loc = null;
        DIDILocation location = this.getLastKnownLocation();
        if (location != null) {
            loc = LocationManager2.convertLocation(location);
        }
        return loc;
    }

    /**
     * 获取纬度
     */
    public double getLatitude() {
        LocationInfo info = this.getLocationInfo();
        if (info != null) {
            return info.getLatitude();
        }
        CachedPosition position = PositionCache.getInstance().loadPosition();
        if (position != null) {
            return position.latitude;
        }
        // Returns 0 when there is neither a live fix nor a fresh cached position. The accuracy and
        // altitude getters return -1 in the same case.
        return 0.;
    }

    /**
     * 获取经度
     */
    public double getLongitude() {
        LocationInfo info = this.getLocationInfo();
        if (info != null) {
            return info.getLongitude();
        }
        CachedPosition position = PositionCache.getInstance().loadPosition();
        if (position != null) {
            return position.longitude;
        }
        return 0.;
    }


    /**
     * 定位服务是否已启动
     */
    public boolean isStarted() {
        return this.started;
    }

    /**
     * 监听定位
     */
    public void setListener(g_2 listener) {
        this.listener = listener;
    }

    /**
     * 启动定位服务
     */
    public synchronized void start() {

        // Re-creates the client if it has become null, using the same application context as the
        // field initializer.
        if (client == null) {
            client = h_2.i(DriverApplication.getInstance().getApplicationContext());
        }

        String phone = SessionInfoProxy.getInstance().getPhone();

        // `t` is reset to 0 on every start and set to 1 only when `a_2.f(...).a()` is true for the
        // toggle key; that case also switches the coordinate type reported by `getCoordinateType`
        // to `GCJ_02`.
        client.t(0);
        coordinateType = CoordinateType.WGS_84;
        if (a_2.f("global_road_test_simulate_toggle").a()) {
            client.t(1);
            coordinateType = CoordinateType.GCJ_02;
        }

        client.v(phone);

        client.r(DriverApplication.getInstance().getProcessName());

        client.s("gs");

        // Uses the stored `intervalMode`, so a mode set earlier through `setIntervalMode` applies
        // here.
        startUpdates(intervalMode);

        started = true;
    }

    /**
     * 停止定位服务
     */
    public synchronized void stop() {

        // Clears the running state but keeps `listener`; `LocationProvider.stop` calls
        // `clearListener` afterwards.
        stopUpdates();
        started = false;
        ready = false;
        lastLocation = null;
    }

    /**
     * 清除监听
     */
    public void clearListener() {
        this.listener = null;
    }

    public synchronized void setIntervalMode(DIDILocationUpdateOption.IntervalMode intervalMode) {
        if (this.intervalMode != intervalMode) {
            this.intervalMode = intervalMode;
        }
        // If not started, `start()` applies the newly stored mode; otherwise only the phone is
        // resent and updates are re-requested with the new mode, leaving `t` and the coordinate
        // type as they were.
        if (!isStarted()) {
            start();
        } else {

            String phone = SessionInfoProxy.getInstance().getPhone();
            client.v(phone);
            startUpdates(intervalMode);
        }
    }
}

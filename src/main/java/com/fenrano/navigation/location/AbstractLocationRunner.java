/*
 * Base for location sources. Subclasses feed fixes and status into dispatchLocation and
 * dispatchLocationStatus, which forward them to the handler only while running. Calls that arrive
 * off the main thread are posted through a main-looper Handler, so the handler always runs on the
 * main thread. A fix whose coordinates match the last accepted one within one second is dropped.
 * start and resume enable delivery, while pause and stop disable it.
 */
package com.fenrano.navigation.location;

import android.os.Handler;
import android.os.Looper;

import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.engine.event.VDRInfoEvent;
import com.fenrano.navigation.utils.HWLogWrapper;

public abstract class AbstractLocationRunner implements ILocationRunner {
    /**
     * Static, so the latest status is shared by every runner instance. It starts at 2 until a
     * status is dispatched.
     */
    protected static int locationStatus = 2;
    protected boolean running = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ILocationHandler locationHandler;
    private INaviLocation lastLocation;
    private long lastLocationTime;
    private final INaviContext context;

    public AbstractLocationRunner(INaviContext context, ILocationHandler locationHandler) {
        this.context = context;
        this.locationHandler = locationHandler;
    }

    /**
     * Compares the current thread with the looper's thread rather than comparing Looper objects.
     */
    private boolean isOnMainThread() {
        return Thread.currentThread().getId() == this.handler.getLooper().getThread().getId();
    }

    protected INaviContext getContext() {
        return this.context;
    }

    protected void dispatchLocation(final INaviLocation location) {
        // The source is marked before the running check, so a fix is tagged even when it is not
        // delivered.
        location.setNaviSource(INaviLocation.NaviSource.ORIGINAL);
        if (this.running) {
            // Drop a repeated identical point arriving within one second
            if (this.lastLocation != null && this.lastLocation.getLatLng().getLng() == location.getLatLng().getLng() && this.lastLocation.getLatLng().getLat() == location.getLatLng().getLat() && System.currentTimeMillis() - this.lastLocationTime < 1000L) {
                HWLogWrapper.c("navi_loc", "same point warning");
            } else {
                // Time and point update only for accepted fixes. With a fix at 0 ms, an identical
                // point at 500 ms is dropped and one at 1200 ms is accepted.
                this.lastLocationTime = System.currentTimeMillis();
                this.lastLocation = location;
                if (!this.isOnMainThread()) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AbstractLocationRunner.this.locationHandler.handleLocation(location);
                        }
                    });
                } else {
                    this.locationHandler.handleLocation(location);
                }
            }
        }
    }

    protected void dispatchLocationStatus(final int locStatus, final int type) {
        HWLogWrapper.c("navi_loc", "handleLocationStatus  locStatus = " + locStatus);
        if (this.running) {
            // Stored only while running, so a status reported while paused never changes the
            // shared value.
            locationStatus = locStatus;
            if (!this.isOnMainThread()) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AbstractLocationRunner.this.locationHandler.handleLocationStatus(locStatus, type);
                    }
                });
            } else {
                this.locationHandler.handleLocationStatus(locStatus, type);
            }
        }
    }

    @Override
    public void pause() {
        HWLogWrapper.c("navi_loc", "pause");
        // Unlike stop, pause leaves already-posted callbacks queued, so they still run.
        this.running = false;
    }

    @Override
    public void resume() {
        HWLogWrapper.c("navi_loc", "resume");
        this.running = true;
    }

    @Override
    public void setTunnelInfo(VDRInfoEvent vdrInfoEvent) {
        TunnelInfoUtils.handleTunnelInfo(this, vdrInfoEvent);
    }

    @Override
    public void start() {
        HWLogWrapper.c("navi_loc", "start");
        this.running = true;
    }

    @Override
    public void stop() {
        HWLogWrapper.c("navi_loc", "stop");
        this.running = false;
        // Drops queued location and status posts so the handler gets nothing after stop.
        this.handler.removeCallbacksAndMessages(null);
    }
}

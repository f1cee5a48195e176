/*
 * Stacks destination, intersection, loading and GPS-status child views inflated from one layout,
 * and decides which of destination and intersection to show. Camera-mode changes feed
 * updateViewState. It picks visibility from map scale, camera mode and travel stage, and passes
 * each view to ViewAnimationUtils to show or hide with a value of 200. It then reports the outcome
 * to the NavChangeListener. Caller names go to the children, and the tag suffix goes into the
 * animation and log tags.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.common.map.util.DLog;
import com.didi.map.sdk.nav.car.CameraMode;
import com.didi.map.sdk.sharetrack.R;
import com.didi.map.sdk.sharetrack.util.ViewAnimationUtils;

import navi.BasePresenter;

public class NavCommonTopView extends LinearLayout implements NavTopViewApi {
    private String logTag = "NavCommonTopView";
    /**
     * Appended to the tags for both child views' ViewAnimationUtils calls and, through setTagEx,
     * to the log tag.
     */
    private String tagSuffix = "";
    private final NavIntersectionView intersectionView;

    private final NavLoadingView loadingView;
    private final NavDestView destView;
    private final GpsStatusView gpsStatusView;
    private NavChangeListener changeListener;
    private String destination;

    /**
     * -1 means no stage; updateViewState then shows only the destination.
     */
    private int navTravelStage = -1;
    private int pendingStage = 0;

    private boolean intersectionVisible = false;
    private boolean destVisible = false;
    /**
     * Starts at -1, which satisfies the mapScale != 1 test in updateViewState.
     */
    private float mapScale = -1;
    private CameraMode cameraMode = CameraMode.NORTH_UP;

    private String caller = "";
    private boolean suppressed = false;

    public NavCommonTopView(@NonNull Context context) {
        this(context, null);
    }

    public NavCommonTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavCommonTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.map_nav_common_top_car_layout, this);
        destView = findViewById(R.id.destView);
        intersectionView = findViewById(R.id.intersectionView);
        intersectionView.setCaller(caller);
        loadingView = findViewById(R.id.loadingView);
        gpsStatusView = findViewById(R.id.gpsStatusView);
    }

    /**
     * Does nothing while suppressed or while the loading view is visible, leaving both views as
     * they were.
     */
    private void updateViewState() {
        if (suppressed) {
            return;
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        boolean visibleIntersection = false;
        boolean dest = false;
        // The intersection can show only when all three conditions hold. Stages 0 and 2 show both
        // views, stages 1 and 3 only the intersection, and any other stage only the destination.
        // Failing the test, the destination alone shows.
        if (mapScale != 1 && cameraMode != CameraMode.NORTH_UP && navTravelStage != -1) {
            switch (navTravelStage) {
                case 0: {
                    visibleIntersection = true;
                    dest = true;
                    break;
                }
                case 1:
                case 3: {
                    visibleIntersection = true;
                    break;
                }
                case 2: {
                    visibleIntersection = true;
                    dest = true;
                    break;
                }
                default: {
                    dest = true;
                    break;
                }
            }
        } else {
            dest = true;
        }

        this.intersectionVisible = visibleIntersection;
        this.destVisible = dest;
        // The intersection callback fires before the ViewAnimationUtils calls; the destination
        // callback follows them.
        if (changeListener != null) {
            changeListener.onIntersectionChanged(visibleIntersection);
        }

        if (dest) {
            ViewAnimationUtils.showView(destView, 200, "mDestView" + tagSuffix);
        } else {
            ViewAnimationUtils.hideView(destView, 200, "mDestView" + tagSuffix);
        }
        if (visibleIntersection) {
            ViewAnimationUtils.showView(intersectionView, 200, "mIntersectionView" + tagSuffix);
        } else {
            ViewAnimationUtils.hideView(intersectionView, 200, "mIntersectionView" + tagSuffix);
        }
        if (changeListener != null) {
            // Reports true only when the destination is the sole visible view and its text fits on
            // one line; for example, stage 1 outside north-up reports false.
            changeListener.onDestinationChanged(destVisible && !intersectionVisible && destView.getLineCount() == 1);
        }
    }

    public int getNavTravelStage() {
        return navTravelStage;
    }

    /**
     * Forwards the caller to both child views; the constructor already gave the intersection view
     * the initial empty caller.
     */
    public void setCaller(String caller) {
        this.caller = caller;
        if (intersectionView != null) {
            intersectionView.setCaller(caller);
        }
        if (destView != null) {
            destView.setCaller(caller);
        }
    }

    @Override
    public void setChangeListener(NavChangeListener listener) {
        this.changeListener = listener;
    }

    public void setDestination(String destination) {
        DLog.d(logTag, "setDestination  = " + destination);
        this.destination = destination;
        // The string goes straight to the destination view, whose line count later feeds
        // onDestinationChanged.
        destView.setDestAddress(destination);
    }

    public void setTagEx(String tag) {
        this.tagSuffix = tag;
        logTag = "NavCommonTopView_" + tag;
    }

    @Override
    public void dispatchSize(int totalDistance, int remainDistance) {
        BasePresenter.dispatchSize(this, totalDistance, remainDistance);
    }

    public void setCameraMode(CameraMode cameraMode) {
        // An unchanged mode returns early, so repeated calls never repeat the show or hide calls.
        if (this.cameraMode == cameraMode) {
            return;
        }
        new StringBuilder().append("setCameraMode -- cameraMode = ").append(cameraMode);
        new Throwable();
        this.cameraMode = cameraMode;
        updateViewState();
    }

    public void setGpsTipsStatus(int status) {
        if (gpsStatusView != null) {
            gpsStatusView.setTipsStatus(status);
        }
    }
}

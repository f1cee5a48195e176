/*
 * Draws and refreshes the comparison bubbles shown on alternative routes. refreshRouteBubbles
 * measures each non-current route against the current one and builds a '#'-joined label from the
 * time and distance differences. It stores the raw differences in routeDiffs and posts a staggered
 * main-thread task for each route. That task either adds a new bubble with its display area or
 * only refreshes the label of an existing one. clear drops pending tasks, removes all bubbles and
 * forgets the differences, so getRouteDiff returns null until the next refresh.
 */
package com.fenrano.navigation.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.fenrano.navigation.R;
import com.fenrano.navigation.api.route.IMarkerSection;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.TimeTips;
import com.global.didi.elvish.DistanceStyle;
import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteBubbleManager {

    /**
     * Kept so that updateRouteBubble and clear can look for a LableMarkerManager_v3 again when
     * none was found at construction.
     */
    private DidiMapExt map;
    /**
     * Taken once in the constructor and null when the map's D() result is not a
     * LableMarkerManager_v3; in that case addRouteBubble and setBubbleVisible do nothing.
     */
    private LableMarkerManager_v3 markerManager;
    /**
     * Tied to the main looper, so the per-route bubble tasks run on the UI thread; clear() removes
     * every task still waiting on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps a route ID to (TimeTips.getEtaDiffMin result, distance difference) against the current
     * route, both taken as other minus current. It is written on each refresh even when the route
     * has no marker sections.
     */
    private final Map<Long, Pair<Integer, Integer>> routeDiffs = new HashMap<>();

    public RouteBubbleManager(@NonNull DidiMapExt map) {
        this.map = map;
        markerManager = map.D() instanceof LableMarkerManager_v3 ? ((LableMarkerManager_v3) map.D()) : null;
    }

    /**
     * Creates a new bubble for one route. The label is anchored at the point whose index is the
     * first section's startNum, and each section's start and end indices are copied into a
     * PointArea over the full point list. Any exception, such as an index beyond geoPoints, is
     * caught and printed, so one bad route does not stop the others.
     */
    private void addRouteBubble(long routeId, String name, List<RouteSectionWithName> roadNames, List<LatLng> geoPoints, int diffTimeMin, int diffDistance) {
        if (markerManager != null) {
            if (geoPoints == null || geoPoints.isEmpty() || roadNames == null || roadNames.isEmpty()) {
                HWLogWrapper.c("NavRouteRefresher", "addMultiBubble return because :  geoPoints" + geoPoints + " roadNames = " + roadNames);
                return;
            }
            try {
                TextLableOnRoute options = new TextLableOnRoute();
                options.name = name;
                options.routeID = routeId;

                LatLng startPoint = geoPoints.get(roadNames.get(0).startNum);

                options.position.x = startPoint.longitude;
                options.position.y = startPoint.latitude;
                options.diffDistance = diffDistance;
                options.diffTime = diffTimeMin;
                options.type = 4;

                Bubble.PointArea showArea = new Bubble.PointArea();
                showArea.points = geoPoints;
                showArea.sectionCount = roadNames.size();
                showArea.startNums = new int[roadNames.size()];
                showArea.endNums = new int[roadNames.size()];
                // startNums[i] and endNums[i] mirror roadNames[i], so sectionCount equals both
                // array lengths.
                for (int i = 0; i < roadNames.size(); i++) {
                    showArea.startNums[i] = roadNames.get(i).startNum;
                    showArea.endNums[i] = roadNames.get(i).endNum;
                }
                showArea.routeID = routeId;
                markerManager.addMultiBubble(options, showArea, true);
                // Reports which differences are negative, meaning the other route's value is
                // lower: both gives 1, time only gives 2, distance only gives 3, neither gives 0.
                // For example, diffTimeMin -3 with diffDistance 500 reports 2, and an exact 0
                // counts as not negative.
                if (diffTimeMin < 0 && diffDistance < 0) {
                    OmegaTracker.reportBubbleShow(routeId, 1);
                } else if (diffTimeMin < 0) {
                    OmegaTracker.reportBubbleShow(routeId, 2);
                } else if (diffDistance < 0) {
                    OmegaTracker.reportBubbleShow(routeId, 3);
                } else {
                    OmegaTracker.reportBubbleShow(routeId, 0);
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes only the label of a bubble already placed for routeId; the section area is not
     * sent again. Unlike addRouteBubble, it retries the D() lookup when markerManager is null, and
     * it rejects the same empty inputs before building the options.
     */
    private void updateRouteBubble(long routeId, String name, List<RouteSectionWithName> roadNames, List<LatLng> geoPoints, int etaDiffMin, int distDiffMeter) {
        LableMarkerManager_v3 manager = markerManager;
        if (manager == null) {
            if (map != null && map.D() instanceof LableMarkerManager_v3) {
                manager = (LableMarkerManager_v3) map.D();
            }
        }
        if (manager != null) {
            if (geoPoints == null || geoPoints.isEmpty() || roadNames == null || roadNames.isEmpty()) {
                HWLogWrapper.c("NavRouteRefresher", "updateMultiBubble return because :  geoPoints" + geoPoints + " roadNames = " + roadNames);
                return;
            }
            try {

                TextLableOnRoute options = new TextLableOnRoute();
                options.name = name;
                options.routeID = routeId;
                // Position is taken the same way as in addRouteBubble; an out-of-range startNum
                // throws and is caught below.
                LatLng startPoint = geoPoints.get(roadNames.get(0).startNum);

                options.position.x = startPoint.longitude;
                options.position.y = startPoint.latitude;
                options.diffDistance = distDiffMeter;
                options.diffTime = etaDiffMin;
                options.type = 4;

                manager.refeshMultiBubbleEta(routeId, options);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread and shares routeDiffs with getRouteDiff and clear without locking.
     * isUpdate selects refreshing existing bubbles instead of creating them. Nothing happens when
     * context, routes or currentRoute is null.
     */
    @MainThread
    public void refreshRouteBubbles(Context context, List<IRouteEx> routes, IRouteEx currentRoute, final boolean isUpdate) {
        String logTips = isUpdate ? "updateMultiRouteMarker" : "addMultiRouteMarker";
        if (context == null || currentRoute == null || routes == null) {
            HWLogWrapper.c("NavRouteRefresher", logTips + "  param is null --- return");
            return;
        }
        HWLogWrapper.c("NavRouteRefresher", logTips + "  --- currentRoute = " + currentRoute.getRouteId());
        // Baselines: every other route's differences are its own value minus these, with distance
        // read through the same getCurrentDistance(1) call.
        long currentEta = currentRoute.getCurrentOraTime();
        long currentDist = currentRoute.getCurrentDistance(1);

        for (int i = 0; i < routes.size(); i++) {
            IRouteEx route = routes.get(i);
            if (route != null && !TextUtils.isEmpty(route.getRouteId().toString())) {
                long routeId = route.getRouteId().longValue();
                // The current route gets no bubble, but the loop index i still advances, which
                // leaves a gap in the post delays.
                if (currentRoute.getRouteId().equals(route.getRouteId())) {
                    continue;
                }

                long pDist = route.getCurrentDistance(1);
                int distDiff = (int) (pDist - currentDist);
                long pEta = route.getCurrentOraTime();
                int etaDiffMin = TimeTips.getEtaDiffMin(pEta - currentEta);
                routeDiffs.put(routeId, new Pair<>(etaDiffMin, distDiff));
                int absDist = Math.abs(distDiff);
                // The label is chosen by the sign of etaDiffMin: zero, positive (shown as is) or
                // negative (shown as its absolute value, so -4 is passed as "4").
                String etaText = etaDiffMin == 0 ?
                        context.getString(R.string.GDriver_global_vTud_svIB) :
                        etaDiffMin > 0 ? context.getString(R.string.GDriver_global_yzmF_fDEd, String.valueOf(etaDiffMin)) : context.getString(R.string.GDriver_global_FknS_vcfV, String.valueOf(Math.abs(etaDiffMin)));
                String distText;
                // Differences under 100 in absolute value, such as -80 or 99, all share one fixed
                // text. From 100 up, the absolute value is formatted and the sign of distDiff
                // selects the resource, so 300 and -300 format the same number with different
                // wording.
                if (absDist < 100) {
                    distText = context.getString(R.string.GDriver_global_gPgs_jhVf);
                } else {
                    String absDistText =
                            AppConfig.DistanceFormatterHolder.getInstance().formatDistance(absDist, DistanceStyle.AUTO, 1, false);
                    distText = distDiff > 0 ? context.getString(R.string.GDriver_global_uOtF_kdxi, absDistText) : context.getString(R.string.GDriver_global_fjMn_ZHbL, absDistText);
                }
                // The time part and distance part are joined with '#' into the single name the
                // bubble receives.
                String name = etaText + "#" + distText;
                List<IMarkerSection> routeSections = route.getMarkerSections();
                // Routes without marker sections get no bubble task, though their differences were
                // already stored above.
                if (routeSections != null) {
                    final List<RouteSectionWithName> roadNames = new ArrayList<>();
                    for (int k = 0; k < routeSections.size(); k++) {
                        IMarkerSection routeSectionWithName = routeSections.get(k);
                        RouteSectionWithName routeSection = new RouteSectionWithName();
                        routeSection.startNum = routeSectionWithName.getStartIndex();
                        routeSection.endNum = routeSectionWithName.getEndIndex();
                        roadNames.add(routeSection);
                    }
                    // Points are converted from the common LatLng type to the map LatLng type that
                    // the bubble code takes, keeping latitude and longitude.
                    List<com.didi.common.map.model.LatLng> routePoints = route.getRoutePoints();
                    final List<LatLng> geoPoints = new ArrayList<>();
                    for (com.didi.common.map.model.LatLng routePoint : routePoints) {
                        geoPoints.add(new LatLng(routePoint.latitude, routePoint.longitude));
                    }
                    // Copies for the anonymous Runnable; routeId and distDiff are captured
                    // directly as effectively final locals.
                    int finalEtaDiffMin = etaDiffMin;
                    final String bubbleText = name;
                    // Staggered by list position: index 0 runs after 50 ms, index 1 after 150 ms
                    // and index 2 after 250 ms, so each bubble is handled in its own main-loop
                    // turn.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isUpdate) {
                                updateRouteBubble(routeId, bubbleText, roadNames, geoPoints,
                                        finalEtaDiffMin, distDiff);
                            } else {
                                addRouteBubble(routeId, bubbleText, roadNames, geoPoints,
                                        finalEtaDiffMin, distDiff);
                            }
                        }
                    }, 50 + i * 100);
                }
            }
        }
    }

    /**
     * Pending bubble tasks are removed first, so a refresh still waiting cannot add bubbles after
     * the clear. Then all bubbles and stored differences are removed, falling back to the D()
     * lookup when markerManager is null.
     */
    @MainThread
    public void clear() {
        mainHandler.removeCallbacksAndMessages(null);
        LableMarkerManager_v3 manager =
                markerManager != null ? markerManager : (map != null && map.D() instanceof LableMarkerManager_v3 ?
                        ((LableMarkerManager_v3) map.D()) : null);
        if (manager != null) {
            manager.removeAllMultiBubble();
        }
        routeDiffs.clear();
    }

    /**
     * Returns (etaDiffMin, distDiff) for routeId from the last refresh, or null if that route was
     * not measured since the last clear.
     */
    public Pair<Integer, Integer> getRouteDiff(long routeId) {
        return routeDiffs.containsKey(routeId) ? routeDiffs.get(routeId) : null;
    }

    /**
     * Acts only on the manager found at construction, with no D() fallback. It sets the visibility
     * and, when a bubble switch exists, sets its flag as well so both agree.
     */
    public void setBubbleVisible(boolean muitlRouteBubbleVisible) {
        if (markerManager != null) {
            markerManager.setMulitBubbleVisible(muitlRouteBubbleVisible);
            if (markerManager.getBubbleSwitch() != null) {
                markerManager.getBubbleSwitch().muitlRouteBubbleVisible = muitlRouteBubbleVisible;
            }
        }
    }

}

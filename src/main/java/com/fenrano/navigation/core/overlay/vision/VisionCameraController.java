/*
 * Drives the navigation map camera from location, route-match and intersection events: each
 * matched fix yields a bearing, a zoom level and a pitch, which are pushed to the camera together
 * with the fix position. Intersection events fill the shared state (distance left, target point,
 * intersection and road type), which IntersectionTracker also records, and every later fix reads
 * it. The bearing comes from the location or the route's straightness and may then be pulled
 * toward the target point on long stretches; level and pitch depend on a distance band. Flags read
 * once in the constructor decide which optional steps run. After each matched fix the chosen
 * bearing, level and pitch are stored for the next frame and for the weak-GPS path.
 */
package com.fenrano.navigation.core.overlay.vision;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.l;
import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.core.overlay.vision.straightness.ICheckStraightness;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.HawaiiAnimOptApollo;
import com.fenrano.navigation.utils.HawaiiBearingOptApollo;
import com.fenrano.navigation.utils.HawaiiFovOptApollo;
import com.example.compapollovisitor.business.DriverDestLevelApollo;
import com.example.compapollovisitor.business.HawaiiVisionApollo;
import map.bearing.AngleSmoother;
import map.bearing.DouglasStraightnessChecker;
import map.bearing.GeoUtils;
import map.bearing.SRoadBearingHelper;
import navigation.lackevent.LackEventFinder;

import java.util.List;

public class VisionCameraController {
    /**
     * These four range and ratio fields are static, so every instance shares them and the
     * constructor of the last instance built decides their values for all.
     */
    private static float maxRangeDistance = 3000.0f;
    private static float maxTurnRatio = 1.5f;
    private static float minRangeDistance = 500.0f;
    private static float minTurnRatio = 0.25f;
    /**
     * actionLength and connectLength come from the latest intersection event and bound the
     * distance window checked by hasIntersectionAhead.
     */
    private int actionLength;
    /**
     * Bearing last sent to the camera; chooseBearing measures candidates against it, and the lite
     * path reuses it when GPS is weak.
     */
    private float currentBearing;
    private boolean isLockedLevelEnabled;
    private LatLng lastLatLng;
    private LatLng targetLatLng;
    private final l camera;
    private int connectLength;
    private AngleSmoother curveSmoother;
    private int gpsStatus;
    private int intersectionType;
    private boolean isBearingLocked;
    private final IntersectionTracker intersectionTracker;
    private boolean isHawaiiOpt;
    private boolean isMapAnimating;
    private boolean isMapOpt;
    private boolean isNearLastPoint;
    private boolean isNorthUp;
    private boolean isOffsetEnabled;
    private boolean isSmoothEnabled;
    private int leftDistance;
    private LackEventFinder lackEventFinder;
    private float lastActionOffset;
    /**
     * Starts at 19 so the first frame that keeps the previous level near an intersection still has
     * a value to keep.
     */
    private float lastLevel = 19.0f;
    private float mapOffsetX;
    private float mapOffsetY;
    private final DidiMapExt mapExt;
    private List<LatLng> pointList;
    private int roadIndex;
    private ICheckStraightness straightnessChecker;
    private float maxLevel = 19.0f;
    private float minLevel = 16.0f;
    private float destMaxLevel = 19.0f;
    private boolean lastIntersection = false;
    private float highWayMinLevel = 16.0f;
    private int linkRoadType = -1;
    private int paddingLeft = 15;
    private int paddingRight = 15;
    private int paddingTop = 15;
    private int paddingBottom = 15;
    private float turnThreshold = 100.0f;
    private boolean isLockedLevel = false;
    /**
     * lockedLevel and normalMaxLevel copy maxLevel's initial 19 before the constructor runs, so
     * they stay 19 unless the constructor sets them itself.
     */
    private float lockedLevel = this.maxLevel;
    private float fixedOffsetY = 0.5f;
    private float normalMaxLevel = this.maxLevel;

    VisionCameraController(DidiMapExt didiMapExt) {
        this.pointList = null;
        this.isNearLastPoint = false;
        this.isHawaiiOpt = false;
        this.isMapOpt = false;
        this.intersectionTracker = new IntersectionTracker();
        this.isOffsetEnabled = false;
        this.isBearingLocked = false;
        this.isNorthUp = false;
        this.isMapAnimating = false;
        // Starts at 2, which isGpsWeak does not count as weak; only 1 does.
        this.gpsStatus = 2;
        this.mapExt = didiMapExt;
        this.camera = didiMapExt.B();
        // With this flag the level bounds and turn threshold come from settings, and
        // normalMaxLevel is reset to follow the new maxLevel.
        if (HawaiiVisionApollo.getInstance().isOpt()) {
            this.isHawaiiOpt = true;
            this.maxLevel = HawaiiVisionApollo.getInstance().getMaxLevel();
            this.minLevel = HawaiiVisionApollo.getInstance().getMinLevel();
            this.highWayMinLevel = HawaiiVisionApollo.getInstance().getHighWayMinLevel();
            this.turnThreshold = HawaiiVisionApollo.getInstance().getTurnThreshold();
            this.normalMaxLevel = this.maxLevel;
        }
        this.destMaxLevel = DriverDestLevelApollo.getInstance().getHawaiiDestMaxLevel();
        if (HawaiiBearingOptApollo.getInstance().isOpt()) {
            this.isMapOpt = true;
            this.straightnessChecker = new DouglasStraightnessChecker(didiMapExt, HawaiiBearingOptApollo.getInstance().getToleranceMeter());
            minRangeDistance = HawaiiBearingOptApollo.getInstance().getSRoadMinDis();
            maxRangeDistance = HawaiiBearingOptApollo.getInstance().getSRoadMaxDis();
            minTurnRatio = HawaiiBearingOptApollo.getInstance().getSAlphaMinRatio();
            maxTurnRatio = HawaiiBearingOptApollo.getInstance().getSAlphaMaxRatio();
            if (HawaiiBearingOptApollo.getInstance().isAngleChangeSmooth()) {
                this.curveSmoother = new AngleSmoother();
            }
        }
        // Runs after the block above, so when both flags are on this U-turn level replaces
        // normalMaxLevel.
        this.isOffsetEnabled = HawaiiFovOptApollo.getInstance().isTurnOpt();
        if (this.isOffsetEnabled) {
            this.normalMaxLevel = HawaiiFovOptApollo.getInstance().getUTurnLevel();
        }
        this.isSmoothEnabled = HawaiiFovOptApollo.getInstance().isSRoadOpt();
        // Set after the bearing settings, so with S-road smoothing on, the lower range bound is 20
        // whatever getSRoadMinDis returned.
        if (this.isSmoothEnabled) {
            minRangeDistance = 20.0f;
        }
        if (HawaiiFovOptApollo.getInstance().isLackEventOpt()) {
            this.lackEventFinder = new LackEventFinder(this.mapExt, HawaiiFovOptApollo.getInstance().getLackEventToleranceMeter());
        }
        this.isLockedLevelEnabled = HawaiiFovOptApollo.getInstance().isGrandRoundRoadOpt();
        if (this.isLockedLevelEnabled) {
            this.lockedLevel = HawaiiFovOptApollo.getInstance().getGrandRoundRoadLevel();
        }
    }

    /**
     * Decides whether the fix is still close to the previous target point. The first call only
     * seeds lastLatLng; while the target has not changed nothing happens. Once a new target
     * arrives, a fix within the turn distance of the old target sets isNearLastPoint and keeps the
     * old target; a farther fix clears the flag and adopts the new target. getPitchOffsetForState
     * reads the flag and drops the pitch to 0 while it is set.
     */
    private void updateNearLastPoint(MatchLocationEvent matchLocationEvent) {
        if (!HawaiiAnimOptApollo.getInstance().isEnabled()) {
            return;
        }
        if (matchLocationEvent != null && matchLocationEvent.getLocation() != null && matchLocationEvent.getLocation().getLatLng() != null) {
            LatLng latLng = this.lastLatLng;
            if (latLng == null) {
                this.lastLatLng = this.targetLatLng;
                return;
            }
            LatLng latLng2 = this.targetLatLng;
            if (latLng.equals(latLng2)) {
                return;
            }
            INaviLatLng latLng3 = matchLocationEvent.getLocation().getLatLng();
            double calculateLineDistance = com.didi.common.map.util.c_2.c(new com.didi.common.map.model.LatLng(latLng3.getLat(), latLng3.getLng()),
                    new com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude));
            if (calculateLineDistance < HawaiiAnimOptApollo.getInstance().getTurnDistance()) {
                this.isNearLastPoint = true;
                return;
            }
            this.isNearLastPoint = false;
            this.lastLatLng = this.targetLatLng;
        }
    }

    /**
     * Replaces the base bearing with one aimed at the target point only for a matched fix, no
     * found lack event, and leftDistance strictly inside the range bounds. With the defaults 500
     * and 3000, a distance of 800 qualifies while 500 does not. Outside the range the smoothing
     * helper is reset so its state does not carry into the next stretch.
     */
    private float refineBearing(float f, MatchLocationEvent matchLocationEvent) {
        float computeBearing;
        if (matchLocationEvent != null && matchLocationEvent.getMatchIndex() != -1) {
            LackEventFinder lackEventFinder = this.lackEventFinder;
            if (lackEventFinder != null && lackEventFinder.isFindLackEvent()) {
                HWLogWrapper.c("Navi3DVision", "\u89e6\u53d1\u65e0\u4e8b\u4ef6\u63a8\u6d4b \uff0c\u4e0d\u89e6\u53d1S\u5f2f\u7b56\u7565");
                return f;
            }
            boolean z = isInRange(this.leftDistance);
            try {
                if (z) {
                    INaviLatLng latLng = matchLocationEvent.getLocation().getLatLng();
                    if (matchLocationEvent.getLocation().getPredictionLatLng() != null) {
                        latLng = matchLocationEvent.getLocation().getPredictionLatLng();
                    }
                    // The bearing from the current or predicted position to the target is mirrored
                    // with 360 minus the value, the same convention computeBearing uses.
                    computeBearing = 360.0f - GeoUtils.calculateBearing(latLng.getLat(), latLng.getLng(), this.targetLatLng.latitude, this.targetLatLng.longitude);
                    if (this.isSmoothEnabled) {
                        return SRoadBearingHelper.getInstance().computeBearing(computeBearing, f);
                    }
                    return chooseBearing(computeBearing, f, this.currentBearing);
                }
                if (this.isSmoothEnabled) {
                    SRoadBearingHelper.getInstance().reset();
                    return f;
                }
                return f;
            } catch (Throwable unused) {
            }
        }
        return f;
    }

    private boolean isRoundabout() {
        return isRoundaboutType(this.intersectionType);
    }

    private int dpToPx(Context context, float f) {
        return (int) (f * context.getResources().getDisplayMetrics().density);
    }

    // Half of the visible horizontal angle in degrees, seen from the map center point.
    private float calcOffsetAngle() {
        float mapCenterPointY = this.mapExt.L();
        // The usable width lies between the side paddings and the height is measured from the top
        // padding to the map center point. With width 1080, side paddings 15 and center Y 540, the
        // ratio is 525 / 525 and the result is 45 degrees.
        float width = (this.mapExt.getWidth() - this.paddingRight) - this.paddingLeft;
        return (float) ((Math.atan((width / 2.0f) / (mapCenterPointY - this.paddingTop)) * 180.0d) / 3.141592653589793d);
    }

    /**
     * Returns the base bearing in the 360-minus-angle convention used throughout.
     */
    private float computeBearing(@NonNull MatchLocationEvent matchLocationEvent) {
        float f;
        // A location angle of 90 becomes 270 here, and onRotate and onRotateAnim apply the same
        // mirroring when passing values on.
        float f2 = 360.0f - matchLocationEvent.getLocation().getAngle();
        // With no road match (index -1) the GPS angle is used as is and the straightness and
        // prediction steps are skipped.
        if (matchLocationEvent.getMatchIndex() == -1) {
            HWLogWrapper.c("Navi3DVision", "\u6ca1\u6709\u7ed1\u8def\uff0c\u4f7f\u7528gps\u89d2\u5ea6  = " + f2);
            return f2;
        }
        // Before choosing a bearing, the straightness bearing is recorded as the segment angle
        // whenever the checker applies and returns a value that is not negative.
        if (this.straightnessChecker != null && this.straightnessChecker.isCheck(this.roadIndex, this.leftDistance) && (f = this.straightnessChecker.getStraightnessBearing(matchLocationEvent.getMatchIndex())) >= 0.0f) {
            LocatorAbnormalTracker.getInstance().setSegmentAngle(f);
        }
        // Only when isBezierExecuting is neither 1 nor 2 does the predicted angle or the
        // straightness bearing replace the location angle.
        if (matchLocationEvent.isBezierExecuting() != 1 && matchLocationEvent.isBezierExecuting() != 2) {
            if (matchLocationEvent.getLocation().getPredictionLatLng() != null && matchLocationEvent.getMatchIndex() >= 0) {
                f2 = 360.0f - matchLocationEvent.getLocation().getPredictionAngle();
            }
            // A straightness bearing that is not negative overrides the prediction angle and is
            // passed through curveSmoother when one exists; a negative value keeps the prediction
            // or GPS angle.
            if (this.straightnessChecker != null && this.straightnessChecker.isCheck(this.roadIndex, this.leftDistance)) {
                float straightnessBearing = this.straightnessChecker.getStraightnessBearing(matchLocationEvent.getMatchIndex());
                if (straightnessBearing >= 0.0f) {
                    f2 = 360.0f - straightnessBearing;
                }
                return this.curveSmoother != null ? this.curveSmoother.smooth(f2) : f2;
            }
            // Without a straightness check, the chosen angle itself is recorded as the segment
            // angle.
            LocatorAbnormalTracker.getInstance().setSegmentAngle(f2);
            return f2;
        }
        // While isBezierExecuting is 1 or 2, the location angle is only checked against the camera
        // and then returned unmirrored.
        if (this.camera != null) {
            LocatorAbnormalTracker.getInstance().checkLocatorAngle(matchLocationEvent.getLocation(), matchLocationEvent.getLocation().getAngle(), this.camera.c());
        }
        HWLogWrapper.c("Navi3DVision", "isBezierExecuting = true return locationBearing\uff0ceda = " + this.leftDistance);
        return f2;
    }

    /**
     * f is the target-point bearing, f2 the road bearing and f3 the current bearing. The target
     * bearing wins only when the gap between f and f2 is at most 40 degrees and lies between
     * minTurnRatio and maxTurnRatio times the half view angle, and f is also closer to f3. With
     * half angle 45 and ratios 0.25 and 1.5, f = 100, f2 = 120 and f3 = 105 give a gap of 20,
     * which qualifies, so 100 is returned.
     */
    private float chooseBearing(float f, float f2, float f3) {
        if (this.mapExt == null) {
            return f2;
        }
        float calcOffsetAngle = calcOffsetAngle();
        // The difference is not wrapped at 360, so 355 against 5 counts as 350 and keeps the road
        // bearing.
        float abs = Math.abs(f - f2);
        if (abs > 40.0f) {
            return f2;
        }
        if (calcOffsetAngle == -1.0f) {
            return f2;
        }
        if (abs < minTurnRatio * calcOffsetAngle || abs > calcOffsetAngle * maxTurnRatio) {
            return f2;
        }
        return Math.abs(f2 - f3) > Math.abs(f - f3) ? f : f2;
    }

    /**
     * Band 1 is above 200, band 2 lies strictly between the turn threshold and 200, and band 3 is
     * strictly below the threshold. With threshold 100, 250 gives 1, 150 gives 2 and 80 gives 3,
     * while exactly 200 or exactly 100 falls through to 1.
     */
    private int getDistanceLevel(int i) {
        float distance = i;
        int level = 1;
        if (!(distance > 200.0f)) {
            if (distance < 200.0f && distance > this.turnThreshold) {
                level = 2;
            } else if (distance < this.turnThreshold) {
                level = 3;
            }
        }
        return level;
    }

    private float calcNaviLevel(boolean z, boolean z2, int i, float f, float f2, float f3) {
        // Zero offsets make calcNaviLevelInternal take the calNaviLevel3 path.
        return calcNaviLevelInternal(z, z2, i, f, f2, f3, 0.0f, 0.0f);
    }

    /**
     * z means an intersection lies ahead, z2 a long connect length, i the distance band, f and f2
     * the previous level and pitch, f3 the bearing, and f4 and f5 extra offsets. The checks run in
     * a fixed order: a found lack event swaps the target point and skips the intersection-ahead
     * shortcut; otherwise an intersection ahead returns maxLevel, lowered when the connection is
     * long. After that come holding the previous level near an intersection, the locked roundabout
     * level, and finally the computed level.
     */
    private float calcNaviLevelInternal(boolean z, boolean z2, int i, float f, float f2, float f3, float f4, float f5) {
        float calNaviLevel3;
        LatLng latLng = this.targetLatLng;
        if (this.lackEventFinder != null && this.lackEventFinder.isFindLackEvent() && this.lackEventFinder.getLackEventPoint() != null) {
            latLng = this.lackEventFinder.getLackEventPoint();
            HWLogWrapper.c("Navi3DVision", "findLackEvent  = " + latLng);
        } else if (z) {
            if (z2) {
                return this.isHawaiiOpt ? this.maxLevel - 0.3f : this.maxLevel - 1.0f;
            }
            return this.maxLevel;
        }
        if (this.intersectionTracker.isNearIntersection()) {
            return f;
        }
        if (isRoundaboutNear()) {
            return this.lockedLevel;
        }
        float f6 = this.maxLevel;
        // For the route's last intersection the ceiling becomes destMaxLevel instead of maxLevel.
        if (this.lastIntersection) {
            f6 = this.destMaxLevel;
        }
        // Only bands 1 and 2 compute a level; band 3 returns the ceiling directly. The top padding
        // passed on adds a fixed dp amount converted to pixels.
        if (i <= 2) {
            int dpToPx = this.paddingTop + dpToPx(this.mapExt.U().getContext(), 73.97959f);
            if (f4 == 0.0f && f5 == 0.0f) {
                calNaviLevel3 = this.mapExt.calNaviLevel3(this.camera.d(), latLng, f2, f3, dpToPx, this.paddingBottom, true, f);
            } else {
                calNaviLevel3 = this.mapExt.calNaviLevel4(this.camera.d(), latLng, f2, f3, dpToPx, this.paddingBottom, f, f4, f5);
            }
            // Roundabout types are clamped to minLevel..normalMaxLevel. Other roads are capped at
            // the ceiling and floored at highWayMinLevel on highway types when the Hawaii flag is
            // on, otherwise at minLevel. With ceiling 19, a computed 20 gives 19, and with
            // minLevel 16 a computed 15 gives 16.
            if (isRoundabout()) {
                float f7 = this.normalMaxLevel;
                if (calNaviLevel3 > f7) {
                    calNaviLevel3 = f7;
                }
                float f8 = this.minLevel;
                if (calNaviLevel3 < f8) {
                    calNaviLevel3 = f8;
                }
                return calNaviLevel3;
            } else if (calNaviLevel3 > f6) {
                return f6;
            } else {
                if (isHighWayType() && this.isHawaiiOpt) {
                    float f9 = this.highWayMinLevel;
                    if (calNaviLevel3 < f9) {
                        return f9;
                    }
                } else {
                    float f10 = this.minLevel;
                    if (calNaviLevel3 < f10) {
                        return f10;
                    }
                }
                return calNaviLevel3;
            }
        }
        return f6;
    }

    private float getPitchOffset(int i) {
        if (i == 3 || i == 4) {
            return 0.0f;
        }
        return 35.0f;
    }

    /**
     * Besides bands 3 and 4, the pitch drops to 0 near the last target point, when the tracker's
     * distance at the last index is within the turn threshold plus 30 (130 for threshold 100), or
     * near a roundabout exit.
     */
    private float getPitchOffsetForState(int i) {
        if (i == 3 || i == 4) {
            return 0.0f;
        }
        if (this.isNearLastPoint) {
            return 0.0f;
        }
        if (this.intersectionTracker.getDistanceAtLastIndex() <= this.turnThreshold + 30.0f) {
            return 0.0f;
        }
        if (isRoundaboutNear()) {
            return 0.0f;
        }
        return 35.0f;
    }

    private boolean isHighWayType() {
        // Only link road types 0 and 1 count here.
        return this.linkRoadType == 0 || this.linkRoadType == 1;
    }

    private boolean isLongDistance(int i) {
        return ((float) i) > 100.0f;
    }

    private boolean isRoundaboutExitType() {
        return this.intersectionType >= 51 && this.intersectionType <= 59;
    }

    /**
     * True only for a positive connect length with the tracker's distance delta in 0 up to connect
     * plus action plus 30; connect 50 and action 20 accept deltas 0 to 99.
     */
    private boolean hasIntersectionAhead(int i, int i2) {
        boolean z = false;
        if (i > 0) {
            int distanceDelta = this.intersectionTracker.getDistanceDelta();
            if (distanceDelta >= 0 && distanceDelta < i + i2 + 30) {
                z = true;
            }
        }
        return z;
    }

    private boolean isRoundaboutNear() {
        // Needs the locked-level flag, an intersection type from 51 to 59 and leftDistance within
        // the turn threshold plus 30.
        return this.isLockedLevelEnabled && isRoundaboutExitType() && ((float) this.leftDistance) <= this.turnThreshold + 30.0f;
    }

    private boolean isInRange(int i) {
        return ((float) i) > minRangeDistance && ((float) i) < maxRangeDistance;
    }

    private boolean isRoundaboutType(int i) {
        // Type 4 and types 85 to 89 count here.
        return i == 4 || (i >= 85 && i <= 89);
    }

    void setMapOffset(float f, float f2) {
        this.mapOffsetX = f;
        this.mapOffsetY = f2;
    }

    void setFixedOffsetY(float f) {
        // Floored at 0.4, so a value of 0.3 is stored as 0.4.
        this.fixedOffsetY = Math.max(0.4f, f);
    }

    public void setBearingLocked(boolean z) {
        this.isBearingLocked = z;
    }

    public void setNorthUp(boolean z) {
        this.isNorthUp = z;
    }

    /**
     * Copies the event into the shared state read by every later fix. A missing target position
     * keeps the previous targetLatLng, and the tracker is updated with the same event.
     */
    void onIntersectionEvent(IntersectionEvent intersectionEvent) {
        this.intersectionType = intersectionEvent.getIntersection();
        this.connectLength = intersectionEvent.getConnectLength();
        this.actionLength = intersectionEvent.getActionLength();
        this.roadIndex = intersectionEvent.getIndex();
        this.leftDistance = intersectionEvent.getLeftDistance();
        com.didi.common.map.model.LatLng targetPos = intersectionEvent.getTargetPos();
        if (targetPos != null) {
            this.targetLatLng = new LatLng(targetPos.latitude, targetPos.longitude);
        }
        this.linkRoadType = intersectionEvent.getLinkRoadType();
        this.intersectionTracker.update(intersectionEvent);
        this.lastIntersection = intersectionEvent.isLastIntersection();
    }

    public void setMapAnimating(boolean z) {
        this.isMapAnimating = z;
        StringBuilder sb = new StringBuilder();
        sb.append("LOW_ANIM: mIsMapAnimating: ");
        sb.append(this.isMapAnimating);
    }

    void setPadding(int i, int i2, int i3, int i4) {
        this.paddingLeft = i;
        this.paddingRight = i2;
        this.paddingTop = i3;
        this.paddingBottom = i4;
    }

    /**
     * The same list is handed to the straightness checker and the lack-event finder, and
     * isPointsEmpty reads it to decide bearing locking.
     */
    void setPoints(List<LatLng> list) {
        this.pointList = list;
        if (this.straightnessChecker != null) {
            this.straightnessChecker.setPoint(list);
        }
        if (this.lackEventFinder != null) {
            this.lackEventFinder.setPoint(list);
        }
    }

    void onLocationUpdate(INaviLocation iNaviLocation) {
        // A locked bearing with no route points or with north-up forces bearing 0; otherwise the
        // mirrored location angle is used. Level and pitch are fixed at 19 and 35, or destMaxLevel
        // and 0 at the last intersection.
        if (this.isBearingLocked && (isPointsEmpty() || this.isNorthUp)) {
            this.currentBearing = 0.0f;
        } else {
            this.currentBearing = 360.0f - iNaviLocation.getAngle();
        }
        this.camera.t(1);
        INaviLatLng latLng = iNaviLocation.getLatLng();
        this.camera.s(iNaviLocation.getAccuracy());
        this.camera.g(true, new LatLng(latLng.getLat(), latLng.getLng()), 360.0f - iNaviLocation.getAngle(), this.currentBearing, this.lastIntersection ? this.destMaxLevel : 19.0f, this.lastIntersection ? 0.0f : 35.0f);
    }

    /**
     * The lack-event search runs first so that refineBearing and the level computation see its
     * result. The level uses the previous level, pitch and bearing, because those fields are
     * overwritten only at the end. The offset camera call is used only when offsets are enabled
     * and both mapOffsetX and mapOffsetY are positive.
     */
    void onMatchLocation(MatchLocationEvent matchLocationEvent) {
        int matchIndex = matchLocationEvent.getMatchIndex();
        if (this.lackEventFinder != null) {
            this.lackEventFinder.tryFindLackEventIndex(matchIndex, this.roadIndex, this.intersectionType);
        }
        this.camera.t(1);
        float computeBearing = computeBearing(matchLocationEvent);
        float refineBearing = refineBearing(computeBearing, matchLocationEvent);
        updateNearLastPoint(matchLocationEvent);
        int distanceLevel = getDistanceLevel(this.leftDistance);
        float pitchOffsetForState = HawaiiAnimOptApollo.getInstance().isEnabled() ? getPitchOffsetForState(distanceLevel) : getPitchOffset(distanceLevel);
        float calcNaviLevel = calcNaviLevel(hasIntersectionAhead(this.connectLength, this.actionLength), isLongDistance(this.connectLength), distanceLevel, this.lastLevel, this.lastActionOffset, this.currentBearing);
        INaviLatLng latLng = matchLocationEvent.getLocation().getLatLng();
        if (matchLocationEvent.getLocation().getPredictionLatLng() != null) {
            latLng = matchLocationEvent.getLocation().getPredictionLatLng();
        }
        this.camera.s(matchLocationEvent.getLocation().getAccuracy());
        if (!this.isOffsetEnabled || this.mapOffsetX <= 0.0f || this.mapOffsetY <= 0.0f) {
            this.camera.g(true, new LatLng(latLng.getLat(), latLng.getLng()), computeBearing, refineBearing, calcNaviLevel, pitchOffsetForState);
        } else {
            this.camera.h(true, new LatLng(latLng.getLat(), latLng.getLng()), computeBearing, refineBearing, calcNaviLevel, pitchOffsetForState, this.mapOffsetX, getOffsetY());
        }
        this.currentBearing = refineBearing;
        this.lastLevel = calcNaviLevel;
        this.lastActionOffset = pitchOffsetForState;
    }

    /**
     * Follows the same steps as onMatchLocation, but distanceLevel holds the refined bearing. Weak
     * GPS reuses the last level, pitch and bearing, north-up then forces bearing 0, and the
     * offsets are always passed.
     */
    void onMatchLocationLite(MatchLocationEvent matchLocationEvent) {
        int matchIndex = matchLocationEvent.getMatchIndex();
        if (this.lackEventFinder != null) {
            this.lackEventFinder.tryFindLackEventIndex(matchIndex, this.roadIndex, this.intersectionType);
        }
        this.camera.t(1);
        float computeBearing = computeBearing(matchLocationEvent);
        float distanceLevel = refineBearing(computeBearing, matchLocationEvent);
        updateNearLastPoint(matchLocationEvent);
        int distanceLevel2 = getDistanceLevel(this.leftDistance);
        float pitchOffsetForState = HawaiiAnimOptApollo.getInstance().isEnabled() ? getPitchOffsetForState(distanceLevel2) : getPitchOffset(distanceLevel2);
        float calcNaviLevel = calcNaviLevel(hasIntersectionAhead(this.connectLength, this.actionLength), isLongDistance(this.connectLength), distanceLevel2, this.lastLevel, this.lastActionOffset, this.currentBearing);
        if (isGpsWeak()) {
            calcNaviLevel = this.lastLevel;
            pitchOffsetForState = this.lastActionOffset;
            distanceLevel = this.currentBearing;
        }
        INaviLatLng latLng = matchLocationEvent.getLocation().getLatLng();
        if (matchLocationEvent.getLocation().getPredictionLatLng() != null) {
            latLng = matchLocationEvent.getLocation().getPredictionLatLng();
        }
        this.camera.s(matchLocationEvent.getLocation().getAccuracy());
        if (this.isNorthUp) {
            distanceLevel = 0.0f;
        }
        this.camera.k(true, new LatLng(latLng.getLat(), latLng.getLng()), distanceLevel, calcNaviLevel, pitchOffsetForState, this.mapOffsetX, getOffsetY());
        this.currentBearing = distanceLevel;
        this.lastLevel = calcNaviLevel;
        this.lastActionOffset = pitchOffsetForState;
    }

    void onLocationUpdateLite(INaviLocation iNaviLocation) {
        // Same bearing rule as onLocationUpdate; the lite call takes no separate location angle.
        if (this.isBearingLocked && (isPointsEmpty() || this.isNorthUp)) {
            this.currentBearing = 0.0f;
        } else {
            this.currentBearing = 360.0f - iNaviLocation.getAngle();
        }
        this.camera.t(1);
        INaviLatLng latLng = iNaviLocation.getLatLng();
        this.camera.s(iNaviLocation.getAccuracy());
        this.camera.l(true, new LatLng(latLng.getLat(), latLng.getLng()), this.currentBearing, this.lastIntersection ? this.destMaxLevel : 19.0f, this.lastIntersection ? 0.0f : 35.0f);
    }

    public void onRotateAnim(MatchLocationEvent matchLocationEvent) {
        // The computed bearing is mirrored again before being passed to the camera.
        this.camera.b(true, 360.0f - computeBearing(matchLocationEvent), 1000L);
    }

    public void onRotate(float f, long j) {
        // Rotation requests are dropped while the map-animating flag is set.
        if (this.isMapAnimating) {
            return;
        }
        this.camera.b(true, 360.0f - f, j);
    }

    /**
     * Within the turn threshold on a roundabout type the fixed offset is used. Near a roundabout
     * exit, mapOffsetY is lowered by 0.1 but not below 0.4, so 0.6 becomes 0.5 and 0.45 becomes
     * 0.4.
     */
    public float getOffsetY() {
        if (isNearTurn()) {
            return this.fixedOffsetY;
        }
        if (isRoundaboutNear()) {
            float max = Math.max(0.4f, this.mapOffsetY - 0.1f);
            HWLogWrapper.c("Navi3DVision", "\u5927\u73af\u5c9b Y\u8f74\u504f\u79fb\u91cf = " + max);
            return max;
        }
        return this.mapOffsetY;
    }

    /**
     * Answers a level query without storing it in lastLevel. z returns destMaxLevel, a null event
     * returns 19 or destMaxLevel, and any failure returns the last level. f and f2 reach
     * calcNaviLevelInternal as the extra offsets, which select calNaviLevel4.
     */
    public float getLevelForMatch(MatchLocationEvent matchLocationEvent, float f, float f2, boolean z) {
        if (z) {
            return this.destMaxLevel;
        }
        try {
            if (matchLocationEvent != null) {
                return calcNaviLevelInternal(hasIntersectionAhead(this.connectLength, this.actionLength), isLongDistance(this.connectLength), getDistanceLevel(this.leftDistance), this.lastLevel, this.lastActionOffset, refineBearing(computeBearing(matchLocationEvent), matchLocationEvent), f, f2);
            }
            return this.lastIntersection ? this.destMaxLevel : 19.0f;
        } catch (Throwable unused) {
            return this.lastLevel;
        }
    }

    /**
     * Uses the same band rule as the match handlers; without an event the pitch is 35, or 0 at the
     * last intersection.
     */
    public float getPitch(MatchLocationEvent matchLocationEvent, boolean z) {
        float f = 0.0f;
        if (z) {
            return 0.0f;
        }
        if (matchLocationEvent != null) {
            int distanceLevel = getDistanceLevel(this.leftDistance);
            return HawaiiAnimOptApollo.getInstance().isEnabled() ? getPitchOffsetForState(distanceLevel) : getPitchOffset(distanceLevel);
        }
        if (!this.lastIntersection) {
            f = 35.0f;
        }
        return f;
    }

    /**
     * Returns -1 on any failure, so callers must treat negative results as no bearing.
     */
    public float getBearingSafe(@NonNull MatchLocationEvent matchLocationEvent) {
        try {
            float computeBearing = computeBearing(matchLocationEvent);
            return refineBearing(computeBearing, matchLocationEvent);
        } catch (Throwable unused) {
            return -1.0f;
        }
    }

    private boolean isNearTurn() {
        // Both conditions are needed: leftDistance at or below the threshold and a roundabout
        // intersection type.
        return ((float) this.leftDistance) <= this.turnThreshold && isRoundabout();
    }

    private boolean isGpsWeak() {
        return this.gpsStatus == 1;
    }

    public boolean isPointsEmpty() {
        return this.pointList == null || this.pointList.isEmpty();
    }

    void onGpsStatusChanged(int i) {
        HWLogWrapper.c("Navi3DVision", "LOW_ANIM: onGPSStatusChanged " + i);
        // Only status 1 makes isGpsWeak true, which freezes level, pitch and bearing in
        // onMatchLocationLite.
        this.gpsStatus = i;
    }
}

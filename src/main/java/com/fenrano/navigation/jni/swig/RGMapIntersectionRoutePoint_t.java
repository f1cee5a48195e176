/*
 * Wraps a native record for a route point at a map intersection: link directions, a coordinate
 * index, link distance, a total shape offset, two link ids and start and end points. Every
 * accessor forwards the held handle to a static native call. 64-bit ids cross as BigInteger, and
 * point fields come back as RGGeoPoint_t wrappers. Ownership follows the same rule as
 * RGGeoPoint_t: only instances from the public constructor free their record.
 */
package com.fenrano.navigation.jni.swig;

import java.math.BigInteger;

public class RGMapIntersectionRoutePoint_t {

    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    protected RGMapIntersectionRoutePoint_t(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null, so a missing object reaches the native side as a zero handle rather than
     * throwing here.
     */
    protected static long getCPtr(RGMapIntersectionRoutePoint_t obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized and repeatable. The handle is zeroed even for non-owning wrappers, so later
     * accessor calls pass 0 instead of an old address. A second call, such as finalize after an
     * explicit delete, does nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NaviBusinessJNI.delete_RGMapIntersectionRoutePoint_t(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public double getBranchRouteLinkDir() {
        return NaviBusinessJNI
                .RGMapIntersectionRoutePoint_t_branchRouteLinkDir_get(
                        swigCPtr, this);
    }

    public int getCoorIdx() {
        return NaviBusinessJNI.RGMapIntersectionRoutePoint_t_coorIdx_get(
                swigCPtr, this);
    }

    public RGGeoPoint_t getEndgeoPoint() {
        long cPtr = NaviBusinessJNI.RGMapIntersectionRoutePoint_t_endgeoPoint_get(
                swigCPtr, this);
        // The wrapper is made non-owning, so deleting or finalizing it never frees the native
        // point. A zero handle from the native call becomes null.
        return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
    }

    public double getLinkDistance() {
        return NaviBusinessJNI.RGMapIntersectionRoutePoint_t_linkDistance_get(
                swigCPtr, this);
    }

    public double getOnRouteLinkDir() {
        return NaviBusinessJNI.RGMapIntersectionRoutePoint_t_onRouteLinkDir_get(
                swigCPtr, this);
    }

    /**
     * BigInteger lets ids outside the signed long range pass through intact.
     */
    public BigInteger getOnRouteLinkId() {
        return NaviBusinessJNI.RGMapIntersectionRoutePoint_t_onRouteLinkId_get(
                swigCPtr, this);
    }

    public BigInteger getRouteLindId() {
        return NaviBusinessJNI.RGMapIntersectionRoutePoint_t_routeLindId_get(
                swigCPtr, this);
    }

    public double getRouteLinkDir() {
        return NaviBusinessJNI
                .RGMapIntersectionRoutePoint_t_routeLinkDir_get(swigCPtr, this);
    }

    public RGGeoPoint_t getStartgeoPoint() {
        long cPtr = NaviBusinessJNI
                .RGMapIntersectionRoutePoint_t_startgeoPoint_get(swigCPtr, this);
        return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
    }

    public double getTotalShapeOffset() {
        return NaviBusinessJNI
                .RGMapIntersectionRoutePoint_t_totalShapeOffset_get(swigCPtr,
                        this);
    }

    public void setBranchRouteLinkDir(double value) {
        NaviBusinessJNI.RGMapIntersectionRoutePoint_t_branchRouteLinkDir_set(
                swigCPtr, this, value);
    }

    public void setCoorIdx(int value) {
        NaviBusinessJNI.RGMapIntersectionRoutePoint_t_coorIdx_set(swigCPtr,
                this, value);
    }

    /**
     * Passes the point's handle, or 0 when value is null, alongside the Java object itself. Value
     * keeps its own ownership flag, so the caller still controls when it is freed.
     */
    public void setEndgeoPoint(RGGeoPoint_t value) {
        NaviBusinessJNI.RGMapIntersectionRoutePoint_t_endgeoPoint_set(
                swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
    }

    public void setLinkDistance(double value) {
        NaviBusinessJNI.RGMapIntersectionRoutePoint_t_linkDistance_set(
                swigCPtr, this, value);
    }

    public void setOnRouteLinkDir(double value) {
        NaviBusinessJNI
                .RGMapIntersectionRoutePoint_t_onRouteLinkDir_set(swigCPtr,
                        this, value);
    }

    public void setOnRouteLinkId(BigInteger value) {
        NaviBusinessJNI.RGMapIntersectionRoutePoint_t_onRouteLinkId_set(
                swigCPtr, this, value);
    }

    public void setRouteLindId(BigInteger value) {
        NaviBusinessJNI
                .RGMapIntersectionRoutePoint_t_routeLindId_set(swigCPtr, this, value);
    }

    public void setRouteLinkDir(double value) {
        NaviBusinessJNI
                .RGMapIntersectionRoutePoint_t_routeLinkDir_set(swigCPtr, this, value);
    }

    public void setStartgeoPoint(RGGeoPoint_t value) {
        NaviBusinessJNI.RGMapIntersectionRoutePoint_t_startgeoPoint_set(
                swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
    }

    public void setTotalShapeOffset(double value) {
        NaviBusinessJNI.RGMapIntersectionRoutePoint_t_totalShapeOffset_set(
                swigCPtr, this, value);
    }

    /**
     * Allocates a fresh native record and takes ownership of it, so delete or finalization frees
     * it.
     */
    public RGMapIntersectionRoutePoint_t() {
        this(NaviBusinessJNI.new_RGMapIntersectionRoutePoint_t(), true);
    }

}

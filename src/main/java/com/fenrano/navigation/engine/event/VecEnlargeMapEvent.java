/*
 * Describes an enlarged-map update as a NaviEvent. The constructor fixes the update type, url, key
 * and version, and converts the native target coordinate into a map LatLng. The drawable and the
 * total and remaining meter values stay null or zero until their setters are called after
 * construction.
 */
package com.fenrano.navigation.engine.event;

import android.graphics.drawable.Drawable;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.jni.swig.NaviLatLng;

public class VecEnlargeMapEvent extends NaviEvent {

    private final int updateType;
    private final LatLng mTargetPos;
    private final String key;
    private final String url;
    /**
     * Not final: it is filled in later through setDrawable.
     */
    private Drawable drawable;
    private int totalMeter;
    private int leftMeter;
    private final int version;

    public VecEnlargeMapEvent(int updateType, String url, String key, NaviLatLng dstLatLng,int version){
        this.updateType = updateType;
        this.url = url;
        this.key = key;
        NaviLatLng naviLatLng = dstLatLng;
        // Copies lat and lng out of the NaviLatLng, so the event keeps no reference to it; a null
        // dstLatLng throws NullPointerException here.
        this.mTargetPos = new LatLng(naviLatLng.getLat(),naviLatLng.getLng());
        this.version = version;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getKey() {
        return key;
    }

    public int getLeftMeter() {
        return leftMeter;
    }

    public LatLng getTargetPos() {
        return mTargetPos;
    }

    public int getTotalMeter() {
        return totalMeter;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setLeftMeter(int leftMeter) {
        this.leftMeter = leftMeter;
    }

    public void setTotalMeter(int totalMeter) {
        this.totalMeter = totalMeter;
    }

    /**
     * Lists every field, so an unset drawable prints as null.
     */
    @Override
    public String toString() {
        return "VecEnlargeMapEvent{" +
                "updateType=" + updateType +
                ", key='" + key + '\'' +
                ", url='" + url + '\'' +
                ", drawable=" + drawable +
                ", totalMeter=" + totalMeter +
                ", leftMeter=" + leftMeter +
                ", mTargetPos=" + mTargetPos +
                ", version=" + version +
                '}';
    }
}

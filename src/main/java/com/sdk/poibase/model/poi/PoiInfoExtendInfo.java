/*
 * Holds extra POI attributes that Gson fills from JSON keys, and is Serializable so it can travel
 * inside serialized POI objects.
 */
package com.sdk.poibase.model.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import xy.DateUtils2;

/**
 * Poi 扩展内容
 *
 */
public class PoiInfoExtendInfo implements Serializable {

    @SerializedName("pos_tag")
    public String posTag;

    /**
     * Stays false when the JSON has no mpr_show_card_new key.
     */
    @SerializedName("mpr_show_card_new")
    public boolean showNewCard;

    /**
     * With Object elements, Gson yields generic maps, lists, numbers or strings rather than typed
     * points.
     */
    @SerializedName("mpr_geometry")
    public List<Object> fenceLatLngs;

    @SerializedName("road_closures")
    public List<Object> roadClosures;

    @SerializedName("forbidden")
    public DateUtils2 forbidden;

    @Override
    public String toString() {
        // A null fenceLatLngs still prints as "null".
        return "PoiInfoExtendInfo{" +
                "posTag='" + posTag + '\'' +
                ", showNewCard=" + showNewCard +
                ", fenceLatLngs=" + (fenceLatLngs != null ? fenceLatLngs.toString() : null) +
                '}';
    }
}

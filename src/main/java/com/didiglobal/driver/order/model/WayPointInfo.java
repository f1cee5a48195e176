/*
 * Gson holder for way-point data: a version string plus the stopover_point list as untyped
 * objects.
 */
package com.didiglobal.driver.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WayPointInfo {
    @SerializedName("way_points_version")
    public String way_points_version;
    @SerializedName("stopover_point")
    public List<Object> way_points;
}

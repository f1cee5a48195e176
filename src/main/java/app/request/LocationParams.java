/*
 * Field bag for a location request. Most strings default to empty, mapType to gmap,
 * coordinate_type to wgs84 and requester_type to 1, while countryId stays null until set.
 */
package app.request;

public class LocationParams {
    public double select_lat;
    public double select_lng;
    public String productId = "";
    public double user_loc_lng;
    public double user_loc_lat;
    public String appVersion = "";
    public float accuracy;
    public String mapType = "gmap";
    public String provider = "";
    public String phone = "";
    public String token = "";
    public int cityId;
    public String uid = "";
    public String lang = "";
    public String coordinate_type = "wgs84";
    public String requester_type = "1";
    public String countryId;
}

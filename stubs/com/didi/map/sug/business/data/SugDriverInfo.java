/*
 * Stand-in for the map suggestion SDK's driver info, sent with its requests (the fields the
 * traffic-report page fills).
 */
package com.didi.map.sug.business.data;

public class SugDriverInfo {
    public String token;
    public String driverPhoneNum;
    public String productId;
    public int roadDestDist;
}

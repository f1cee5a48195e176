/*
 * A location message's content as the IM server takes it.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMLocationEntity implements Serializable {
    public String displayname;
    public String address;
    public int cityId;
    public String cityName;
    public double lat;
    public double lng;
    public String country_iso_code;
}

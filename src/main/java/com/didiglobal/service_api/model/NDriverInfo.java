/*
 * Gson model of a driver profile: each field is filled from the JSON key named in its
 * SerializedName annotation, alongside the base response fields it inherits.
 */
package com.didiglobal.service_api.model;

import com.google.gson.annotations.SerializedName;
import com.garvidor.didi.tnet.NBaseResponse;

public class NDriverInfo extends NBaseResponse {
    /**
     * Keeps its initial 0 when the response has no business_id key, while the String fields below
     * stay null in that case.
     */
    @SerializedName("business_id")
    public int mBusinessId = 0;
    @SerializedName("car_type")
    public String mCarType;
    @SerializedName("city")
    public String mCityName;
    @SerializedName("company")
    public String mCompany;
    @SerializedName("coop_mode")
    public String mCoopMode;
    @SerializedName("head_url")
    public String mHeadUrl;
    @SerializedName("license_number")
    public String mLicenseNumber;
    @SerializedName("car_meter_id")
    public String mMeterID;
    @SerializedName("car_meter_type")
    public String mMeterType;
    @SerializedName("name")
    public String mName;
    @SerializedName("receive_level")
    public String mReceiveLevel;
    @SerializedName("token")
    public String mToken;
}

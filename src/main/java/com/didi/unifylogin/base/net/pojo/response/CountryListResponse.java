/*
 * Countries the login pages offer, each with the rule for its phone numbers: the id, calling code,
 * name and the digit format ("xxx xxxx", spaces where the number is split).
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CountryListResponse extends BaseResponse {

    @SerializedName("countries")
    public List<CountryRule> countries;

    public static class CountryRule implements Serializable {
        @SerializedName("country_id")
        public int countryId;

        @SerializedName("calling_code")
        public String callingCode;

        @SerializedName("name")
        public String name;

        @SerializedName("format")
        public String format;

        @SerializedName("area")
        public String area;
    }
}

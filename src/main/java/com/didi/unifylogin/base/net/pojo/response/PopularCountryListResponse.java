/*
 * Maps the response's data array to a public list of country id strings.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopularCountryListResponse extends BaseResponse {

    @SerializedName("data")
    public List<String> popularCountryIds;

}

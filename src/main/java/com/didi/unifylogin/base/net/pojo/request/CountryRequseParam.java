/*
 * Body of the country-list request; pinned_country, when set, is the country the list should
 * start with.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class CountryRequseParam extends BaseParam {
    @SerializedName("pinned_country")
    private String pinnedCountry;

    public CountryRequseParam(Context context) {
        super(context, 0);
    }

    public CountryRequseParam setPinnedCountry(String pinnedCountry) {
        this.pinnedCountry = pinnedCountry;
        return this;
    }

    public String getPinnedCountry() {
        return pinnedCountry;
    }
}

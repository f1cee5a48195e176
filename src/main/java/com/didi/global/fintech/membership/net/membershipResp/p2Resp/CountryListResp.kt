/*
 * Response wrapper whose data holds an md5 string, a flag base URL and a list of CountryData
 * entries. In each CountryData, the name, calling code, area, the two cell format strings and
 * sortKey are public. The ids, length limits, flag, idFormat and cellPrefix are private with no
 * accessors. Every field is null when its key is missing, including the whole list.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountryListResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {
        /**
         * Only stored; nothing here compares or computes this md5 value.
         */
        @SerializedName("md5")
        val md5: String? = null

        /**
         * Stored as received; no flag URL is built from it here.
         */
        @SerializedName("natFlagBaseUrl")
        val natFlagBaseUrl: String? = null

        @SerializedName("countryList")
        val countryList: List<CountryData>? = null
    }

    class CountryData : Serializable {
        @SerializedName("countryId")
        private val countryId: Int? = null

        @SerializedName("oldCountryId")
        private val oldCountryId: Int? = null

        @SerializedName("name")
        val name: String? = null

        @SerializedName("callingCode")
        val callingCode: String? = null

        @SerializedName("area")
        val area: String? = null

        /**
         * A second format string kept separately from cellFormat; nothing here relates the two.
         */
        @SerializedName("cellFormatWithNumber")
        val cellFormatWithNumber: String? = null

        @SerializedName("cellFormat")
        val cellFormat: String? = null

        @SerializedName("cellMinLen")
        private val cellMinLen: Int? = null

        @SerializedName("cellMaxLen")
        private val cellMaxLen: Int? = null

        @SerializedName("flag")
        private val flag: String? = null

        @SerializedName("idFormat")
        private val idFormat: String? = null

        /**
         * The elements are nullable, so a JSON null inside the array stays a null entry in the
         * list.
         */
        @SerializedName("cellPrefix")
        private val cellPrefix: List<String?>? = null

        /**
         * Stored as a plain string; no sorting happens in this class.
         */
        @SerializedName("sortKey")
        val sortKey: String? = null
    }
}

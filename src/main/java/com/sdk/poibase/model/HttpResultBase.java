/*
 * The common part of the POI service's JSON replies: errno (0 when the request succeeded) and
 * errmsg, read by Gson from the fields of the same names. Result types extend it with their data.
 */
package com.sdk.poibase.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HttpResultBase implements Serializable {
    @SerializedName("errno")
    public int errno;

    @SerializedName("errmsg")
    public String errmsg;

    @Override
    public String toString() {
        return "{errno=" + errno + ", errmsg=" + errmsg + '}';
    }
}

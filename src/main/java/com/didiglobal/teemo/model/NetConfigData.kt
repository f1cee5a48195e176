/*
 * The checks for one API: path is the API path (or the BFF ability name) the config belongs to,
 * bffKeyPath narrows a BFF config to requests that carry that key, errData says where errNo and
 * errMsg sit in the reply, the three rule lists check the reply, the request body and the request
 * query, and lamboInfoPath says where a BFF request carries its lambo info.
 */
package com.didiglobal.teemo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NetConfigData(
    @SerializedName("path") var path: String?,
    @SerializedName("bffKeyPath") var bffKeyPath: String?,
    @SerializedName("errData") var errData: ErrData?,
    @SerializedName("responseRegex") var responseRegex: MutableList<Regx>?,
    @SerializedName("requestBodyRegex") var requestBodyRegex: MutableList<Regx>?,
    @SerializedName("requestQueryRegex") var requestQueryRegex: MutableList<Regx>?,
    @SerializedName("lamboInfoPath") var lamboInfoPath: String?
) : Serializable

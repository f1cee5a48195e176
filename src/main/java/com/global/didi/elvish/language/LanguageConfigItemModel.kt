/*
 * Gson-mapped serializable config entry holding a language and a locale string, both empty by
 * default.
 */
package com.global.didi.elvish.language

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LanguageConfigItemModel : Serializable {

    @SerializedName("lang")
    var lang = "";

    @SerializedName("locale")
    var locale = ""
}

/*
 * Gson-mapped serializable entry naming one supported language, empty by default.
 */
package com.global.didi.elvish.language

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SupportLanguageItemModel: Serializable {

    @SerializedName("lang")
    var lang = ""
}

/*
 * Serializable language and locale pair that toString renders as [lang:x,locale:y].
 */
package com.global.didi.elvish.language

import java.io.Serializable

class LanguageModel(var lang : String, var locale : String) : Serializable {


    override fun toString(): String {
        return "[lang:$lang,locale:$locale]"
    }
}

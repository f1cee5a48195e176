/*
 * Keeps a list of nullable web containers for each non-empty key. add appends entries to that
 * list, and getFirst reads from its head.
 */
package com.pribeno.diff_base

import android.text.TextUtils
import app.webcontainer.WebContainerBase

class KeyedListMap {
    private val map = mutableMapOf<String, MutableList<WebContainerBase?>>()

    fun getFirst(key: String): WebContainerBase? {
        if (TextUtils.isEmpty(key)) return null
        val list = map[key]
        return if (list != null && list.size > 0) {
            val a = list[0]
            // A null head falls through to the second entry, even if that entry is also null; for
            // example, [null, x] gives x and [null] gives null.
            if(a == null && list.size >= 2){
                list[1]
            } else {
                a
            }
        } else null
    }

    fun add(key: String, a: WebContainerBase?, b: WebContainerBase?) {
        if (TextUtils.isEmpty(key)) return
        // A non-empty existing list is reused, so later adds append rather than replace; a missing
        // or empty list is swapped for a new one.
        val list = map[key]?.takeIf { !it.isNullOrEmpty() } ?: mutableListOf()
        list.add(a)
        if (b != null) {
            list.add(b)
        }
        map[key] = list
    }
}

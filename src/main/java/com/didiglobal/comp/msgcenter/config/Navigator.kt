/*
 * Opens a URL, which may be null, from a given Android context.
 */
package com.didiglobal.comp.msgcenter.config

import android.content.Context

interface Navigator {
    fun navigate(context: Context, url: String?)
}

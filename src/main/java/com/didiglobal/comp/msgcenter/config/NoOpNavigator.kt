package com.didiglobal.comp.msgcenter.config

import android.content.Context

/**
 * Fallback navigator that does nothing for any URL.
 */
open class NoOpNavigator : Navigator {
    override fun navigate(context: Context, url: String?) {}
}

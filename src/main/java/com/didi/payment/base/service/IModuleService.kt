/*
 * A wallet module's service: tells whether a context (an activity) belongs to the module, and
 * shows or hides that module's page loading on it.
 */
package com.didi.payment.base.service

import android.content.Context

interface IModuleService {
    fun isModuleContext(context: Context): Boolean

    fun showLoading(context: Context)

    fun hideLoading(context: Context)
}

/*
 * Callback through which the presenter reports messages with an android.util.Log level.
 */
package com.didiglobal.driver.core.sdk.hybrid.module.contacts

interface ContactsView {

    fun log(level: Int, msg: String)
}

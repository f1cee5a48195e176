/*
 * Sends an event key and its parameters as a Bundle through the PageRouter service's openPage.
 */
package com.didiglobal.driver.core.support.util

import android.os.Bundle
import app.bridge.PageRouter
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.foundation.spi.ServiceLoader

object EventTracker {
    private val router = ServiceLoader.create(PageRouter::class.java).provider
    fun trackEvent(key: String, params: Map<String, Any>?) {
        val bundle = Bundle()

        params?.forEach {
            // Values are flattened with toString, so 3 arrives as "3"; a null map sends an empty
            // bundle.
            bundle.putString(it.key, it.value.toString())
        }
        router.openPage(DriverApplication.getInstance(), key, bundle)
    }
}

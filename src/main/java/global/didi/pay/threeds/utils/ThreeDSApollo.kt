/*
 * Reads boolean toggles by key and returns the caller's default when the lookup gives null or
 * throws; the public checks select the Adyen and Cybersource test environments, which are off by
 * default.
 */
package global.didi.pay.threeds.utils

import com.didichuxing.apollo.sdk.a_2

object ThreeDSApollo {

    @JvmStatic
    private fun getStatus(apolloKey: String, def: Boolean): Boolean {
        try {
            val toggle = a_2.g(apolloKey, def)
            if (toggle != null) {
                return toggle.a()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the toggle is null or an exception was caught, so lookup failures never
        // reach callers.
        return def
    }

    private fun getExperiment(apolloKey: String, def: Boolean, key: String): Boolean {
        if (getStatus(apolloKey, def)) {
            val experiment = a_2.g(apolloKey, def).c()
            val value: Int? = experiment.b(key, 1)
            return value == 1
        }
        return false
    }

    @JvmStatic
    fun useAdyenTestEnv(): Boolean {
        return getStatus("adyen_test_env",false)
    }

    fun useCybersourceTestEnv(): Boolean {
        return getStatus("cybs_test_env",false)
    }

}

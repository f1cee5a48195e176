/*
 * The cashier's feature switches, read from the remote toggles (Apollo): a switch is on only when
 * its toggle is set and allowed. The Google Pay switches decide whether the readiness check is
 * skipped and whether a Google Pay action opens the payment sheet at once; the environment switch
 * sends Google Pay requests to its test environment.
 */
package config

import com.didichuxing.apollo.sdk.ApolloClient

object FeatureFlags {

    @JvmStatic
    fun isEnabled(name: String, defaultValue: Boolean): Boolean =
        ApolloClient.getToggle(name, defaultValue).allow()

    /** Google Pay requests go to the test environment while this toggle is on. */
    @JvmStatic
    fun isTestEnvironment(): Boolean = isEnabled("fintech_cashier_google_pay_test_env", false)

    /** Keeps Google Pay items in the pay-method list without asking Play Services first. */
    @JvmStatic
    fun shouldSkipGooglePayCheck(): Boolean = isEnabled("fintech_cashier_google_pay_skip_check", false)

    /** Opens the Google Pay sheet straight from the action instead of through the pay flow. */
    @JvmStatic
    fun shouldLaunchDirectly(): Boolean = isEnabled("fintech_cashier_google_pay_launch_directly", false)

    @JvmStatic
    fun isDebugEnabled(): Boolean = isEnabled("fintech_cashier_debug", false)
}

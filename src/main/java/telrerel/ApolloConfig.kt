/*
 * Reads config values of remote toggles (Apollo) for the fintech web components: the value stored
 * under key in toggle's params, or the default when the toggle, key or SDK is missing.
 */
package telrerel

object ApolloConfig {

    fun getString(toggle: String, key: String, defaultValue: String): String {
        return try {
            com.didichuxing.apollo.sdk.a_2.f(toggle)?.c()?.getString(key, defaultValue) ?: defaultValue
        } catch (e: Exception) {
            FntLogger.logException("ApolloConfig [getString] $toggle.$key", e)
            defaultValue
        }
    }
}

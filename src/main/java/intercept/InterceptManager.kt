/*
 * Holds one interceptor per component alias, built by loadConfigs from a remote JSON toggle, and
 * answers blocking queries and shows block messages for a given alias. Until loadConfigs has run
 * with the toggle enabled, every query returns false and no message is shown.
 */
package intercept

import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.ApolloToggle2
import com.didichuxing.foundation.spi.ServiceLoader
import com.google.gson.Gson
import com.garvidor.didi.util.ToastUtil
import org.json.JSONArray

object InterceptManager {

    private val interceptors = HashMap<String, Interceptor>()

    private fun findInterceptor(alias: String): Interceptor? {
        // Configs stored under an empty alias are never returned.
        if (alias.isEmpty()) {
            return null
        }
        return interceptors[alias]
    }

    fun <S : Any> loadService(clazz: Class<S>): S? {
        return ServiceLoader.create(clazz).provider
    }

    fun loadConfigs() {
        // When the toggle is disabled the map is left as it was; the map is never cleared, so an
        // alias missing from a new load keeps its old interceptor.
        val toggle2: ApolloToggle2 = ApolloClient.getToggle("global_driver_component_config")
            .takeIf { it.isEnabled() } ?: return
        val config = toggle2.getParams().getString("config", "")!!
        if (config.isNotEmpty()) {
            val array: JSONArray = JSONArray(config)
            for (i in 0 until array.length()) {
                val jsonObject = array.optJSONObject(i)
                val interceptConfig: ConfigInterceptor.InterceptConfig = Gson().fromJson(jsonObject.toString(), ConfigInterceptor.InterceptConfig::class.java)
                // A repeated alias overwrites the earlier entry, so the last one in the array
                // wins.
                interceptors[interceptConfig.alias] = ConfigInterceptor(interceptConfig)
            }
        }
    }

    fun showErrorMessage(componentAlias: String) {
        val error: String? = findInterceptor(componentAlias)?.getErrorMessage()
        if (error?.isNotEmpty() == true) {
            ToastUtil.showToast(error)
        }
    }

    fun isIntercepted(componentAlias: String, interceptMethodName: String): Boolean {
        // The defaults of "" and null mean that only method entries without a parameter condition
        // can match here.
        return findInterceptor(componentAlias)?.isIntercept(interceptMethodName) ?: false
    }

    fun isParamIntercepted(componentAlias: String, interceptMethodName: String, interceptParamName: String, interceptParamValue: Any?): Boolean {
        return findInterceptor(componentAlias)?.isIntercept(interceptMethodName, interceptParamName, interceptParamValue)
                ?: false
    }

}

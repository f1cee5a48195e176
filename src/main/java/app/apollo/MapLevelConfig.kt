/*
 * Reads a map zoom level from an Apollo toggle once and caches it for the process. The first
 * getMapLevel call runs loadMapLevel through the lazy delegate, and later calls return that same
 * value. A missing or disabled toggle, a missing config or an unparsable value all give 18.0.
 */
package app.apollo

import com.didichuxing.apollo.sdk.ApolloClient

/**
 * 地图级别配置
 * 从 Apollo 读取地图级别配置
 */
object MapLevelConfig {

    /**
     * 懒加载 Apollo 配置
     * Apollo Key: global_driver_proxy_caller_sug_toggle
     * Default Value: "18.0"
     */
    private val mapLevelLazy = lazy {
        loadMapLevel()
    }

    /**
     * 获取地图级别
     *
     * @return 地图缩放级别
     */
    fun getMapLevel(): Float = mapLevelLazy.value

    /**
     * 加载地图级别配置
     *
     * @return 地图缩放级别
     */
    private fun loadMapLevel(): Float {
        val toggle = ApolloClient.getToggle("global_driver_proxy_caller_sug_toggle")
        if (toggle != null) {
            val toggle2 = if (toggle.isEnabled()) toggle else null
            if (toggle2 != null) {
                try {
                    val config = toggle2.getConfig()
                    if (config != null) {
                        val value = config.getString("map_level", "18.0")
                        if (value != null) {
                            // toFloat throws NumberFormatException on non-numeric text, which the
                            // catch turns into the 18.0 default below.
                            return value.toFloat()
                        }
                    }
                } catch (e: Exception) {
                    // 异常时返回默认值
                }
            }
        }
        return 18.0f
    }
}

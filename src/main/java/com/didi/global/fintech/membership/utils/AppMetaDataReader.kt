/*
 * Reads application meta-data values from the manifest through AssitHookUtil.getPackageInfo. Each
 * result is kept in an in-memory map for the life of the process, and 'unknown' is returned when
 * nothing is found.
 */
package com.didi.global.fintech.membership.utils

import android.content.Context
import android.content.pm.PackageManager
import com.didi.sdk.util.NumericUtils
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

object AppMetaDataReader {

    private val metaDataCache: HashMap<String, String> = HashMap()

    /**
     * 从 AndroidManifest.xml 的 application meta-data 节点读取指定 key 的值
     * @param context 上下文
     * @param key meta-data 的 name 属性
     * @return 对应的值，如果不存在则返回 "unknown"
     */
    fun getMetaData(context: Context, key: String): String {
        // Cache hit when NumericUtils.isEmpty reports the cached entry as non-empty.
        if (!NumericUtils.isEmpty(metaDataCache[key])) {
            return metaDataCache[key] ?: "unknown"
        }
        var result = "unknown"
        try {
            val packageInfo = AssitHookUtil.getPackageInfo(
                context.packageManager,
                context.packageName,
                PackageManager.GET_META_DATA or PackageManager.GET_CONFIGURATIONS
            )
            val applicationInfo = packageInfo.applicationInfo
            if (applicationInfo != null) {
                val metaData = applicationInfo.metaData
                if (metaData != null) {
                    val value: Any? = metaData[key]
                    if (value != null) {
                        // Non-string meta-data such as an integer comes back through toString, so
                        // 3 becomes '3'.
                        result = value.toString()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Failed lookups and missing keys store 'unknown' as well.
        metaDataCache[key] = result
        return result
    }

    fun getVersion(context: Context): String {
        // Cached like any other key.
        return getMetaData(context, "com.didi.global.fintech.membership.version")
    }
}

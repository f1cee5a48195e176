/*
 * Declares what the package-download code reads from its host app: platform objects such as the
 * application, HTTP adapter and logger; identity values such as city, user and tokens; and polling
 * controls. Nullable returns let an implementation leave a value unset.
 */
package app.download

import android.app.Application
import app.pkg.cache.PkgCache
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger

/**
 * 下载环境配置接口
 * Download Environment Configuration Interface
 */
interface DownloadEnvironment {
    fun getApplication(): Application
    fun getChannel(): String
    fun getCountryCode(): String?
    fun getHttpAdapter(): IHttpAdapter?
    fun getRetryCount(): Int
    fun getLogger(): Logger
    fun getDownloadListener(): PkgCache?
    val cityId: String?
    fun getToken(): String?
    fun isDebug(): Boolean
    fun getUserId(): String?
    fun isOverseas(): Boolean
    fun isPollEnabled(): Boolean
    fun getPollIntervalValue(): Int?
    fun getAccessToken(): String?
}

/*
 * Provides the offline package downloader's environment as property getters that are evaluated on
 * every access, not cached. Token and city come from the session proxy, and the retry count and
 * overseas flag come from the offline package settings. The channel is picked from the current
 * region. Download results go to the regex package cache, and downloader log output is routed into
 * the driver logger.
 */
package com.didiglobal.driver.core.spi.impl

import android.app.Application
import android.content.pm.ApplicationInfo
import app.pkg.cache.PkgCache
import app.pkg.cache.RegexPkgCache
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.RegionUtils
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger
import app.download.DownloadEnvironment
import app.facade.SessionInfoProxy
import serviceannotation.ServiceAlias
import settings.OfflinePkgSettings

@ServiceAlias
class OfflinePkgConfig : DownloadEnvironment {

    override fun getAccessToken(): String? =
        SessionInfoProxy.getInstance().ticket

    private val logger: DriverLogger = DriverLogger.getInstance()

    private val brazilAppName = "brazildriver"
    private val latinAppName = "zaldanix"
    private val australiaAppName = "ausdriver"
    private val fleetAppName = "globalfleet"
    private val brFleetAppName = "99fleet"

    override fun getCountryCode(): String? =
            "https://offline-pkg-pre.example"

    val releaseHost: String?
        get() = "https://offline-pkg.example"

    override fun isOverseas(): Boolean = OfflinePkgSettings.getInstance().isOverseas()

    override fun getHttpAdapter(): IHttpAdapter? = null

    override fun getApplication(): Application = DriverApplication.getInstance().application

    /**
     * Read from the session on each access, so it always reflects the current login.
     */
    override fun getToken(): String? = SessionInfoProxy.getInstance().ticket

    override fun getUserId(): String? = SessionInfoProxy.getInstance().userId

    override fun isPollEnabled(): Boolean = false

    override fun getRetryCount(): Int = OfflinePkgSettings.getInstance().getRetryCount()

    /**
     * A new adapter object is built on every access. It logs at error level when a throwable comes
     * with the message and at debug level otherwise, always under the same tag.
     */
    override fun getLogger(): Logger = object : Logger {
            override fun log(msg: String, tr: Throwable?) {
                if (null != tr) {
                    logger.printError("OfflinePkg", msg, tr)
                } else {
                    logger.debug("OfflinePkg", msg)
                }
            }
        }

    override fun getDownloadListener(): PkgCache? = RegexPkgCache.getInstance()


    override val cityId: String?
        get() = SessionInfoProxy.getInstance().cityId

    override fun isDebug(): Boolean =
        (getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun getPollIntervalValue(): Int? = null

    /**
     * Regions are checked in order and the first match wins; if none match, the channel falls back
     * to the same value as the brazil branch.
     */
    override fun getChannel(): String {
        return when {
            RegionUtils.isRegion("brazil") -> brazilAppName
            RegionUtils.isRegion("latin") -> latinAppName
            RegionUtils.isRegion("australia") -> australiaAppName
            RegionUtils.isRegion("fleet") -> fleetAppName
            RegionUtils.isRegion("brfleet") -> brFleetAppName
            else -> brazilAppName
        }
    }
}

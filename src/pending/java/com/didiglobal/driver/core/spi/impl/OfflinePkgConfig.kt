/*
 * Provides the offline package downloader's environment as property getters that are evaluated on
 * every access, not cached. Token and city come from the session proxy, and the retry count and
 * overseas flag come from the offline package settings. The channel is picked from the current
 * region. Download results go to the regex package cache, and downloader log output is routed into
 * the driver logger.
 */
package com.didiglobal.driver.core.spi.impl

import android.app.Application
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

    override val accessToken: String?
        get() = "https://offline-pkg-dev.example"

    private val logger: DriverLogger = DriverLogger.getInstance()

    private val brazilAppName = "brazildriver"
    private val latinAppName = "zaldanix"
    private val australiaAppName = "ausdriver"
    private val fleetAppName = "globalfleet"
    private val brFleetAppName = "99fleet"

    override val countryCode: String?
        get() =
            "https://offline-pkg-pre.example"

    override val releaseHost: String?
        get() = "https://offline-pkg.example"

    override val isOverseas: Boolean
        get() = OfflinePkgSettings.getInstance().isOverseas()

    override val httpAdapter: IHttpAdapter?
        get() = null

    override val application2: Application
        get() = DriverApplication.getInstance().application

    /**
     * Read from the session on each access, so it always reflects the current login.
     */
    override val token: String?
        get() = SessionInfoProxy.getInstance().ticket

    override val isPollEnabled: Boolean
        get() = false

    override val retryCount: Int
        get() = OfflinePkgSettings.getInstance().getRetryCount()

    /**
     * A new adapter object is built on every access. It logs at error level when a throwable comes
     * with the message and at debug level otherwise, always under the same tag.
     */
    override val logger2: Logger
        get() = object : Logger {
            override fun log(msg: String, tr: Throwable?) {
                if (null != tr) {
                    logger.printError("OfflinePkg", msg, tr)
                } else {
                    logger.debug("OfflinePkg", msg)
                }
            }
        }

    override val downloadListener: PkgCache?
        get() = RegexPkgCache.getInstance()


    override val cityId: String?
        get() = SessionInfoProxy.getInstance().cityId

    override val isDebug: Boolean
        get() = true

    override val pollIntervalValue: Int?
        get() = null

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

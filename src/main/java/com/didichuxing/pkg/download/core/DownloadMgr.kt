/*
 * Holds the process-wide state of the package download SDK and fronts all of its operations. init2
 * loads a DownloadEnvironment through the service loader and checks it. It then builds the
 * PkgConfig and app context, reports the init result, and only then sets the initialized flag.
 * Every other operation checks that flag first and then delegates to PkgCore, PkgRepository or the
 * lazily created DownloadHandler. The plain getters read lateinit fields with no checks, so they
 * depend on init2 having assigned them.
 */
package com.didichuxing.pkg.download.core

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import app.download.PkgConfig
import app.download.DownloadEnvironment
import app.track2.EngineReporter
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.pkg.download.debug.DebugProperties
import com.didichuxing.pkg.download.error.SDKInitException
import com.didichuxing.pkg.download.log.PkgLogger
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import app.track.EventTracker

object DownloadMgr {
    /**
     * Set only by init2 from the debug flag; the other operations read it in their guards.
     */
    private var debugClosed: Boolean = false
    /**
     * Starts true, but init2 overwrites it with provider.isOverseas(); it decides whether a
     * tracker is created for reporting the init event.
     */
    private var lifecycleEnabled: Boolean = true
    private lateinit var appContext: Application
    private lateinit var pkgConfig: PkgConfig
    private lateinit var provider: DownloadEnvironment
    @Volatile private var initialized = false
    /**
     * Built on first use by checkAndUpdate, ForegroundCallback or updateDebug.
     */
    private val downloadHandler by lazy { DownloadHandler() }

    @Synchronized
    @Throws(SDKInitException::class)
    fun init2(start: Boolean) {
        if (initialized) return

        // Assigned before the check below, so provider holds a value even when that check throws.
        provider = ServiceLoader.create(DownloadEnvironment::class.java).provider

        // A null or empty channel, or a null application, throws SDKInitException; nothing after
        // this runs.
        if (TextUtils.isEmpty(provider.getChannel()) || provider.getApplication() == null) {
            throw SDKInitException("You should implement PkgDownloadProvider getApplication And getXenv")
        }

        PkgLogger.instance.setLogger(provider.getLogger())
        pkgConfig = PkgConfig(provider.getChannel(), provider.cityId, provider.getToken(), provider.getPollIntervalValue(),provider.isPollEnabled())
        appContext = provider.getApplication()
        lifecycleEnabled = provider.isOverseas()

        val tracker: EventTracker? = if (lifecycleEnabled) {
            EngineReporter.createTrackItem()
        } else {
            null
        }

        // Start time for the duration logged on success; elapsedRealtime is not affected by
        // wall-clock changes.
        val current = SystemClock.elapsedRealtime()
        val indicator = EngineItem.CommonIndicator.ENGINE_INIT
        EngineReporter.reportEvent(tracker, indicator)

        val ready = PkgCore.instance.isReady
        // A debug flag of 2 forces the SDK off
        debugClosed = DebugProperties.getDebugOpenFlag() == 2
        if (debugClosed) {
            return
        }

        // The init event is reported as failed (false) and the SDK stays uninitialized.
        if (!ready) {
            EngineReporter.reportError(tracker, indicator, false)
            return
        }

        // The foreground listener is registered only when the provider reports debug, so only then
        // do downloads resume on return to the foreground.
        if (provider.isDebug()) {
            ForegroundNotifier.start()
            ForegroundNotifier.addListener(ForegroundCallback())
        }

        PkgLogger.instance.warn("DownloadMgr sdk初始化:"+(SystemClock.elapsedRealtime()-current)+"ms")
        EngineReporter.reportError(tracker, indicator, true)
        // Set last, so a reader that sees true also sees the assigned config and context.
        initialized = true

        // With start true, polling begins right away; otherwise the caller must call
        // checkAndUpdate itself.
        if (start) {
            checkAndUpdate()
        }
    }

    fun checkAndUpdate() {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return
        }
        if (debugClosed) {
            return
        }

        // Cancelling first stops repeated calls from stacking pollers. With pollEnable false,
        // polling simply stays stopped.
        downloadHandler.cancelPolling()

        // Polling starts unless the config turns it off explicitly
        if (pkgConfig.pollEnable == null) {
            downloadHandler.startPolling()
        } else {
            // For example, pollEnable null or true restarts polling, while false leaves it
            // cancelled.
            if (pkgConfig.pollEnable as Boolean) {
                downloadHandler.startPolling()
            }
        }
    }

    /**
     * Registered only by init2 in debug mode; onBackground is left empty.
     */
    class ForegroundCallback : ForegroundNotifier.ForegroundListener {
        override fun onBackground() {
        }

        override fun onForeground() {
            if (!initialized) {
                PkgLogger.instance.warn("DownloadMgr onForeground You should call init() first!")
                return
            }
            if (debugClosed) {
                PkgLogger.instance.warn("DownloadMgr onForeground DebugForceClose!")
                return
            }
            downloadHandler.resumeAll()
        }

    }

    fun updateDebug(debug: Boolean) {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return
        }
        if (debugClosed) {
            return
        }
        downloadHandler.setDebugMode(debug)
    }

    fun clearCache() {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return
        }
        if (debugClosed) {
            return
        }
        PkgCore.instance.clearCache()
    }

    fun updatePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return
        }
        if (debugClosed) {
            return
        }
        PkgCore.instance.updatePkg(pkgBean)
    }

    /**
     * Looks up the activity by class name at runtime and logs any exception instead of throwing,
     * for example when the class is not present. NEW_TASK lets a non-activity context start it.
     */
    fun openDebugActivity(context: Context) {
        try {
            val clazz = Class.forName("com.didichuxing.pkg.debug.DebugActivity")
            val intent = Intent(context, clazz)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            PkgLogger.instance.error("DownloadMgr  debug失败,", e)
        }
    }

    fun deleteResource(key: String) {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return
        }
        if (debugClosed) {
            return
        }
        PkgCore.instance.deleteResource(key)
    }

    /**
     * Returns false instead of throwing when called before init.
     */
    fun isResourceAvailable(resource: String): Boolean {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return false
        }
        if (debugClosed) {
            return false
        }
        return PkgCore.instance.isResourceAvailable(resource)
    }

    /**
     * lateinit read: throws UninitializedPropertyAccessException if init2 never reached the
     * assignment.
     */
    fun getAppContext(): Application {
        return appContext
    }

    fun isLifecycleEnabled(): Boolean {
        return lifecycleEnabled
    }

    fun getPkgConfig(): PkgConfig {
        return pkgConfig
    }

    /**
     * Reads PkgCore's in-memory map; an unknown resource gives null, and so does a package whose
     * extra is null.
     */
    fun getPkgExtra(resource: String): Map<String, String>? {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return null
        }
        if (debugClosed) {
            return null
        }
        val pkgsBean: UpdateBean.PkgsBean? = PkgCore.instance.getPkgMap()[resource]
        return if (pkgsBean == null) null else pkgsBean.extra
    }

    /**
     * Unlike getPkgExtra, this looks the package up through PkgRepository.getPkg, with false as
     * the second argument.
     */
    fun getPkgKey(resource: String): String? {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return null
        }
        if (debugClosed) {
            return null
        }
        val pkgsBean: UpdateBean.PkgsBean? = PkgRepository.instance.getPkg(resource, false)
        return if (pkgsBean == null) null else pkgsBean.key
    }

    fun getPkgLocalVersion(resource: String): String? {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return null
        }
        if (debugClosed) {
            return null
        }
        val pkgsBean: UpdateBean.PkgsBean? = PkgRepository.instance.getPkg(resource, false)
        return if (pkgsBean == null) null else pkgsBean.localVersion
    }

    /**
     * Only the initialized check applies here; debugClosed is not read.
     */
    fun getManifest(resource: String): ManifestBean? {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return null
        }
        return PkgRepository.instance.getManifest(resource)
    }

    fun getPkgOfflineStream(resource: String): InputStream? {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return null
        }
        // Remote mode is checked before debugClosed; it logs a warning and returns null, so the
        // caller gets no local stream.
        if (DebugProperties.getRemoteMode()) {
            PkgLogger.instance.warn("DownloadMgr getPkgOffline Force the use of remote resources")
            return null
        }
        if (debugClosed) {
            return null
        }
        return PkgCore.instance.getPkgOfflineStream(resource)
    }

    fun getPkgOfflinePath(resource: String): String? {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return null
        }
        if (DebugProperties.getRemoteMode()) {
            PkgLogger.instance.warn("DownloadMgr getPkgOfflinePath Force the use of remote resources")
            return null
        }
        if (debugClosed) {
            return null
        }
        return PkgCore.instance.getPkgOfflinePath(resource)
    }

    fun getProvider(): DownloadEnvironment {
        return provider
    }

    /**
     * Returns PkgCore's live map itself, or null before init.
     */
    fun getPkgs(): ConcurrentHashMap<String, UpdateBean.PkgsBean>? {
        if (!initialized) {
            PkgLogger.instance.warn("DownloadMgr You should call init() first!")
            return null
        }
        if (debugClosed) {
            return null
        }
        return PkgCore.instance.getPkgs()
    }
}

/*
 * Stores package records as Parcelables in an MMKV instance keyed by each package's key, with a
 * second MMKV instance exposed for debug use. init must run first: until it succeeds both
 * instances stay null, so the put, remove and clear calls do nothing and the getters return null.
 */
package download.io

import android.text.TextUtils

import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.log.PkgLogger
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.tencent.mmkv.MMKV

import java.util.HashMap

/**
 * 对于本地包记录 方式
 */
object PkgMmkvCache {
    /**
     * Set only by init and never reset, so it stays null if MMKV initialization fails.
     */
    private var downloadCache: MMKV? = null
    private var debugCache : MMKV? = null

    fun getDebugCache():MMKV? {
        return debugCache
    }

    /**
     * Returns null before init. Otherwise it returns a map of key to record, skipping keys that
     * fail to decode. An exception mid-loop keeps the entries decoded so far.
     */
    fun getAllPkgs() : HashMap<String, UpdateBean.PkgsBean>? {
        return downloadCache?.run {
            val keys = this.allKeys()
            keys?.run {
                val result = HashMap<String, UpdateBean.PkgsBean>()
                try {
                    for (key in keys) {
                        val bean = decodePkg(key)
                        bean?.run {
                            result[key] = bean
                        }
                    }
                } catch (e : Exception) {
                    PkgLogger.error("MMKVUtils getAllPkg 失败：", e)
                }

                result
            }

        }
    }

    fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        try {
            // Records with an empty key are not stored, and encode errors are logged rather than
            // thrown.
            if (!TextUtils.isEmpty(pkgsBean?.key)) {
                downloadCache?.encode(pkgsBean.key, pkgsBean)
            }
        } catch (throwable: Exception) {
            PkgLogger.error("MMKVUtils putPkg 失败：", throwable)
        }
    }

    fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean?.key)) {
            downloadCache?.remove(pkgBean.key)
        }
    }

    /**
     * Returns null for an empty key, a decode error, or before init.
     */
    private fun decodePkg(key:String): UpdateBean.PkgsBean? {
        try {
            if (!TextUtils.isEmpty(key)) {
                return downloadCache?.decodeParcelable(key, UpdateBean.PkgsBean::class.java)
            }

        } catch (throwable: Exception) {
            PkgLogger.error("MMKVUtils putPkg getPkg：", throwable)
        }
        return null
    }

    fun clearCache() {
        downloadCache?.clearAll()
    }

    fun init() : Boolean{
        // Returns false without creating the instances if MMKV initialization throws, so callers
        // can tell the cache is unusable.
        try {
            MMKV.initialize(DownloadMgr.getAppContext())
        } catch (e: Throwable) {
            return false
        }

        downloadCache = MMKV.mmkvWithID("downloadpkg")
        debugCache = MMKV.mmkvWithID("downloadpkg-debug")
        return true
    }
}

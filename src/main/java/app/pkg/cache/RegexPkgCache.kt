/*
 * Keeps two process-wide maps from URL regex to package bean and to manifest, both keyed by the
 * manifest's resource. A URL is resolved by normalizing it and testing it against every stored
 * regex. A lookup succeeds only when exactly one regex matches. Two or more matches return null
 * and, when DownloadMgr's lifecycle is enabled, report "error_hit_duplicate" with the URL and the
 * first two matching keys. put, remove and clear always change both maps together, so the two
 * lookups see the same keys.
 */
package app.pkg.cache

import android.net.Uri
import android.text.TextUtils
import app.track2.EngineReporter
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * 基于url规则的pkg/manifest 缓存
 * 匹配到多条规则时返回null
 */
class RegexPkgCache private constructor() : PkgCache {

    private val adapterName = "IMatchAdapter"

    /**
     * ConcurrentHashMap lets lookups iterate while other threads put or remove, and iteration
     * never throws ConcurrentModificationException.
     */
    private val regexPkgMap = ConcurrentHashMap<String, UpdateBean.PkgsBean>()
    private val regexManifestMap = ConcurrentHashMap<String, ManifestBean>()

    /**
     * The holder's instance is built on the first getInstance call, and JVM class initialization
     * makes that single creation thread-safe.
     */
    private object InstanceHolder {
        private val instance = RegexPkgCache()
        fun get(): RegexPkgCache {
            return instance
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): RegexPkgCache {
            return InstanceHolder.get()
        }
    }

    override fun getManifest(resource: String): ManifestBean? {
        return findManifest(resource)
    }

    override fun getPkgBean(resource: String): UpdateBean.PkgsBean? {
        return findPkgBean(resource)
    }

    /**
     * The manifest's resource becomes the regex key in both maps, and a later put with the same
     * resource replaces both entries.
     */
    override fun put(pkgBean: UpdateBean.PkgsBean, manifestBean: ManifestBean) {
        regexPkgMap[manifestBean.resource] = pkgBean
        regexManifestMap[manifestBean.resource] = manifestBean
    }

    override fun clear() {
        regexManifestMap.clear()
        regexPkgMap.clear()
    }

    override fun remove(manifestBean: ManifestBean) {
        regexPkgMap.remove(manifestBean.resource)
        regexManifestMap.remove(manifestBean.resource)
    }

    /**
     * Counts matching regexes and returns a bean only when exactly one matches.
     */
    private fun findPkgBean(resource: String): UpdateBean.PkgsBean? {
        val matchUrl = normalizeUrl(resource)
        val entrySet = regexPkgMap.entries
        if (isNullOrEmpty(entrySet)) return null
        var count = 0
        var endRegex = ""
        var regexBean: UpdateBean.PkgsBean? = null
        var regex1 = ""
        var regex2 = ""
        for (next in entrySet) {
            val regex = next.key
            val bean = next.value
            if (matchesRegex(regex, matchUrl)) {
                count++
                endRegex = regex
                regexBean = bean
                if (count == 1) regex1 = endRegex
                if (count == 2) {
                    regex2 = endRegex
                    break
                }
            }
        }
        when (count) {
            0 -> return null
            // A single match falls through and returns regexBean.
            1 -> {
            }
            else -> {
                // 多条
                val extraInfo = HashMap<String, Any>()
                extraInfo["o_hit_dup_url"] = resource
                extraInfo["o_hit_dup_regex1"] = regex1
                extraInfo["o_hit_dup_regex2"] = regex2
                val message = "match pkgBean error"
                if (DownloadMgr.isLifecycleEnabled()) {
                    EngineReporter
                            .createTrackItem()
                            .trackError(
                                    "error_hit_duplicate",
                                    (-69977).toString(),
                                    message,
                                    extraInfo)
                }
                return null
            }
        }
        return regexBean
    }

    /**
     * Mirrors findPkgBean over the manifest map.
     */
    private fun findManifest(resource: String): ManifestBean? {
        val matchUrl = normalizeUrl(resource)
        val entrySet = regexManifestMap.entries
        if (isNullOrEmpty(entrySet)) return null
        var count = 0
        var endRegex = ""
        var manifestBean: ManifestBean? = null
        var regex1 = ""
        var regex2 = ""
        for (next in entrySet) {
            val regex = next.key
            val bean = next.value
            if (matchesRegex(regex, matchUrl)) {
                count++
                endRegex = bean.resource
                manifestBean = bean
                if (count == 1) regex1 = endRegex
                if (count == 2) {
                    regex2 = endRegex
                    break
                }
            }
        }
        when (count) {
            0 -> return null
            1 -> {
            }
            else -> {
                // 多条
                val message = "match manifest error"
                val extraInfo = HashMap<String, Any>()
                extraInfo["o_hit_dup_url"] = resource
                extraInfo["o_hit_dup_regex1"] = regex1
                extraInfo["o_hit_dup_regex2"] = regex2
                if (DownloadMgr.isLifecycleEnabled()) {
                    EngineReporter
                            .createTrackItem()
                            .trackError(
                                    "error_hit_duplicate",
                                    (-69977).toString(),
                                    message,
                                    extraInfo)
                }
                return null
            }
        }
        return manifestBean
    }

    private fun normalizeUrl(url: String): String {
        // scheme://host/path，去掉port、query和fragment
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val host = uri.host
        val segments = uri.pathSegments
        val builder = StringBuilder()
        builder.append(scheme).append("://").append(host).append("/")
        for (s in segments) {
            builder.append(s).append("/")
        }
        return builder.toString().substring(0, builder.length - 1)
    }

    private fun isNullOrEmpty(entrySet: Set<*>?): Boolean {
        if (entrySet == null || entrySet.isEmpty()) {
            return true
        }
        return false
    }

    /**
     * Pattern.matches needs the whole URL to match, so regex keys must cover the full normalized
     * URL. An empty regex or URL counts as no match, and a regex that fails to compile is caught
     * and also counts as no match.
     */
    private fun matchesRegex(regex: String?, matchUrl: String?): Boolean {
        if (TextUtils.isEmpty(regex) || TextUtils.isEmpty(matchUrl)) {
            return false
        }
        var isMatched = false
        try {
            isMatched = Pattern.matches(regex, matchUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isMatched
    }
}

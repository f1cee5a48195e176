/*
 * Stand-in for the package downloader SDK's core (PkgCore, the maker's offline-package SDK, not
 * served by any registry): keeps the known packages by key and serves files of packages unpacked
 * under <files>/offline_pkg/[type/]key, a resource URL mapping to the file at its path inside the
 * package that the host's PkgCache matches for it. The host environment is the DownloadEnvironment
 * provider of the service registry, the one DownloadMgr loads.
 */
package com.didichuxing.pkg.download.core

import android.net.Uri
import app.download.DownloadEnvironment
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

class PkgCore private constructor() {
    companion object {
        val instance: PkgCore by lazy { PkgCore() }
    }

    private val pkgs = ConcurrentHashMap<String, UpdateBean.PkgsBean>()

    /**
     * Ready once the host environment is registered and the cache folder exists or can be made.
     */
    val isReady: Boolean
        get() = env() != null && cacheRoot().let { it.isDirectory || it.mkdirs() }

    private fun env(): DownloadEnvironment? = ServiceLoader.create(DownloadEnvironment::class.java).getProvider()

    private fun cacheRoot(): File = File(env()!!.getApplication().filesDir, "offline_pkg")

    private fun pkgDir(bean: UpdateBean.PkgsBean): File =
        File(cacheRoot(), if (bean.type.isNullOrEmpty()) bean.key else bean.type + "/" + bean.key)

    fun clearCache() {
        pkgs.clear()
        env()?.getDownloadListener()?.clear()
        cacheRoot().deleteRecursively()
    }

    fun updatePkg(pkgBean: UpdateBean.PkgsBean) {
        pkgs[pkgBean.key] = pkgBean
    }

    fun deleteResource(key: String) {
        pkgs.remove(key)?.let { pkgDir(it).deleteRecursively() }
    }

    fun isResourceAvailable(resource: String): Boolean = getPkgOfflinePath(resource) != null

    fun getPkgMap(): Map<String, UpdateBean.PkgsBean> = pkgs

    fun getPkgs(): ConcurrentHashMap<String, UpdateBean.PkgsBean> = pkgs

    fun getPkgOfflinePath(resource: String): String? {
        val bean = PkgRepository.instance.getPkg(resource, false) ?: return null
        val path = Uri.parse(resource).path?.trimStart('/') ?: return null
        val file = File(pkgDir(bean), path)
        return if (file.isFile) file.absolutePath else null
    }

    fun getPkgOfflineStream(resource: String): InputStream? =
        getPkgOfflinePath(resource)?.let { FileInputStream(it) }
}

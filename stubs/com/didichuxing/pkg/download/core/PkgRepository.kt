/*
 * Stand-in for the package downloader SDK's package lookup (PkgRepository, the maker's SDK, not
 * served by any registry): a resource is first taken as a package key known to PkgCore, else
 * matched by the host's PkgCache (DownloadEnvironment.getDownloadListener); fromRemote is unused
 * here, there being no update server.
 */
package com.didichuxing.pkg.download.core

import app.download.DownloadEnvironment
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean

class PkgRepository private constructor() {
    companion object {
        val instance: PkgRepository by lazy { PkgRepository() }
    }

    fun getPkg(resource: String, fromRemote: Boolean): UpdateBean.PkgsBean? =
        PkgCore.instance.getPkgMap()[resource]
            ?: ServiceLoader.create(DownloadEnvironment::class.java).getProvider()?.getDownloadListener()?.getPkgBean(resource)

    fun getManifest(resource: String): ManifestBean? =
        ServiceLoader.create(DownloadEnvironment::class.java).getProvider()?.getDownloadListener()?.getManifest(resource)
}

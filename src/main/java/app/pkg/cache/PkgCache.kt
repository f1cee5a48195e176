package app.pkg.cache

import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean

/**
 * 缓存管理
 */
interface PkgCache {
    /**
     * 获取对应resource的manifestBean
     * @param resource 待匹配的url
     *
     */
    fun getManifest(resource: String): ManifestBean?

    /**
     * 获取对应resource的pkgBean
     * @param resource 待匹配的url
     *
     */
    fun getPkgBean(resource: String): UpdateBean.PkgsBean?

    /**
     * 设置manifestBean和pkgBean对应resource
     * @param pkgBean 对应pkgBean
     * @param manifestBean 对应manifestBean
     */
    fun put(pkgBean: UpdateBean.PkgsBean, manifestBean: ManifestBean)

    /**
     * 清空所有缓存
     */
    fun clear()

    /**
     * 移除manifestBean.resource对应的缓存
     */
    fun remove(manifestBean: ManifestBean)
}

/*
 * Resolves where downloaded packages are cached and where their temporary downloads go. Both roots
 * are computed once from the application context and kept in fields, preferring app-specific
 * external storage and falling back to internal files when that is unavailable. Per-package paths
 * are built as root/type/key, or root/key when type is empty.
 */
package download.io

import android.content.Context
import android.text.TextUtils

import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean

import java.io.File

/**
 * 统一包下载对应的缓存、临时路径
 */
object DownloadPathHelper {

    /**
     * An empty string means not yet resolved; once set, the path is never recomputed for the rest
     * of the process.
     */
    private var cacheDirPath:String = ""
    private var tempDirPath:String = ""

    /**
     * 下载包的缓存根目录
     */
    fun getCacheDir(context: Context) : String {
        // The context is only used on the first call, and later calls return the cached path
        // whatever context they pass.
        if(TextUtils.isEmpty(cacheDirPath)){
            val externalFilesDir = context.getExternalFilesDir("pkgdownload")
            cacheDirPath = externalFilesDir?.absolutePath ?: File(context.filesDir, "pkgdownload").absolutePath
        }

        return cacheDirPath
    }

    /**
     * 构建包缓存路径的File
     */
    fun getCacheFile(dataBean: UpdateBean.PkgsBean) :File {
        // For type t1 and key k1, this resolves to cacheRoot/t1/k1; with an empty type it resolves
        // to cacheRoot/k1.
        return if (!TextUtils.isEmpty(dataBean.type)) {
            resolveCacheFile(dataBean.type+File.separator+dataBean.key)
        } else {
            resolveCacheFile(dataBean.key)
        }
    }

    /**
     * 下载临时文件夹的 File
     */
    fun getTempFile(dataBean: UpdateBean.PkgsBean) :File {
        return if (!TextUtils.isEmpty(dataBean.type)) {
            resolveTempFile(dataBean.type+File.separator+dataBean.key)
        }else {
            resolveTempFile(dataBean.key)
        }
    }

    /**
     * 下载压缩包 zip 在临时文件夹/pkgs.zip 下
     */
    fun getZipFile(pkgsBean: UpdateBean.PkgsBean) : File{
       // For type t1 and key k1, the archive lives at tempRoot/t1/k1/pkgs.zip.
       val temp= getTempFile(pkgsBean)
       return File(temp,"pkgs.zip")
    }

    fun getTempDir(context: Context) : String {
        if(TextUtils.isEmpty(tempDirPath)){
            val externalFilesDir = context.getExternalFilesDir("pkgsdownload_temp")
            tempDirPath = externalFilesDir?.absolutePath ?: File(context.filesDir, "pkgsdownload_temp").absolutePath
        }

        return tempDirPath
    }


    /**
     * Uses the download manager's application context, so it depends on that context being set
     * before the first path is resolved.
     */
    private fun resolveCacheFile(childPath:String) : File {
        val cacheDir = getCacheDir(DownloadMgr.getAppContext())
        return File(cacheDir, childPath)
    }

    private fun resolveTempFile(childPath:String) : File {
        val tempDir = getTempDir(DownloadMgr.getAppContext())
        return File(tempDir, childPath)
    }


}

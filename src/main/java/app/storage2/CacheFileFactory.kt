/*
 * Returns a File in the app cache directory named by a random UUID, without creating it on disk.
 */
package app.storage2

import android.content.Context

object CacheFileFactory {
    fun createTempFile(context: Context): java.io.File {
        // 在缓存目录下创建一个以随机 UUID 命名的文件对象
        val name = java.util.UUID.randomUUID().toString()
        return java.io.File(context.cacheDir, name)
    }
}

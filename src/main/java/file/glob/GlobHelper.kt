/*
 * Provides a Path extension that lists a directory's entries matching a glob, collected eagerly
 * into a list.
 */
package file.glob

import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.use

open class GlobHelper : IntermediateHelper() {

    /**
     * use closes the directory stream before returning, and the default "*" matches every entry.
     */
    companion object {

      /** 列出当前目录下与 [glob] 匹配的条目 */
      @JvmStatic
      fun Path.listMatching(glob: String = "*"): List<Path> =
        Files.newDirectoryStream(this, glob).use { stream -> stream.toList() }

    }
}

/*
 * Deletes, copies, reads and unzips files for the package download code. The public delete calls
 * form a chain: deleteFile hands directories to deleteDirectory. deleteDirectory empties them with
 * clearDirectory, which calls deleteFile on each child. deleteContents and deleteExcept delete
 * without reporting failed deletions. copyRecursively walks a tree and uses copyTo for each plain
 * file, removing a target it created when a child copy fails. unzip returns a false pair with a
 * message for bad input but throws when an entry would land outside the output folder.
 */
package download.io

import com.didichuxing.pkg.download.log.PkgLogger

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.ZipInputStream

object FileUtils {
    /**
     * 递归删除文件夹下所有文件
     */
    private fun deleteContents(filePath: File?) {
        if (filePath == null) {
            return
        }
        if (!filePath.exists()) {
            return
        }
        if (filePath.isFile) {
            filePath.delete()
            return
        }
        val subPaths = filePath.list()
        // 当前文件夹为空了，直接删除文件夹，并返回
        if (subPaths == null || subPaths.isEmpty()) {
            filePath.delete()
            return
        }
        // A null listing falls back to a plain delete attempt on the folder itself.
        val files = filePath.listFiles()
        if (files == null) {
            filePath.delete()
            return
        }
        for (file in files) {
            deleteContents(file)
            file.delete()
        }
        if (filePath.exists()) {
            filePath.delete()
        }
    }

    /**
     * 清空文件夹
     */
    @Throws(IOException::class)
    fun clearDirectory(directory: File) {
        if (!directory.exists()) {
            PkgLogger.warn("$directory does not exist")
            return
        }

        if (!directory.isDirectory) {
            PkgLogger.warn("$directory is not a directory")
            return
        }

        var exception: IOException? = null
        val files = directory.listFiles() ?: throw IOException("Failed to list contents of $directory")

        for (file in files) {
            try {
                deleteFile(file)
            } catch (e: IOException) {
                // 记录异常，继续删除其余文件，最后再抛出
                exception = e
            }

        }
        exception?.run {
            throw exception
        }
    }

    /**
     * Copies this file with all its children to the specified destination [target] path.
     * If some directories on the way are missing then they will be created.
     *
     * If this file path points to a single file, then it will be just copied to a new location,
     * also creating all the missing directories on its way.
     *
     * @return `true` if the file or directory is copied successfully, `false` otherwise.
     */
    @Throws(IOException::class)
    fun File?.copyRecursively(target: File?): Boolean {
        if (null == this || null == target || !this.exists()) {
            throw IllegalArgumentException("Failed requirement.")
        }
        if (this.isDirectory) {
            // A plain file standing where the target folder should be is removed first, so that
            // mkdirs can create the folder.
            if (target.exists() && !target.isDirectory) {
                deleteContents(target)
            }
            var createdTarget = false
            if (!target.exists()) {
                // 目标文件夹不存在则新建文件夹
                target.mkdirs()
                createdTarget = true
            }
            var result = true
            val children = this.listFiles()
            if (children != null) {
                for (child in children) {
                    result = child.copyRecursively(File(target, child.name))
                    if (!result) break
                }
            }
            // Rollback only removes a target that this call created, so an already existing
            // destination keeps whatever was copied before the failure.
            if (!result && createdTarget && target.exists()) {
                deleteContents(target)
            }
            return result
        } else {
            // For a single file, any existing target, even a whole folder, is deleted, then its
            // parent folders and an empty file are created before the content copy.
            deleteContents(target)
            target.parentFile?.mkdirs()
            target.createNewFile()
            // 拷贝文件内容
            val result = this.copyTo(target)
            if (!result && target.exists()) {
                deleteContents(target)
            }
            return result
        }
    }

    /**
     * 将当前文件的内容拷贝到 [target]，两者都不能是文件夹
     *
     * @receiver source file
     * @param target file path
     * @return 拷贝成功返回 true
     */
    @Throws(IOException::class)
    fun File?.copyTo(target: File?): Boolean {
        // Throws IllegalArgumentException when either side is null or is a folder.
        return if (null == this || null == target || this.isDirectory || target.isDirectory) {
            throw IllegalArgumentException("Failed requirement.")
        } else {
            var inputStream: DataInputStream? = null
            var outputStream: OutputStream? = null
            try {
                val dataInputStream = DataInputStream(BufferedInputStream(this.inputStream()))
                inputStream = dataInputStream
                val byteArray = ByteArray(8192)
                val outputOutputStream: OutputStream = DataOutputStream(BufferedOutputStream(target.outputStream()))
                outputStream = outputOutputStream
                while (true) {
                    val len = dataInputStream.read(byteArray)
                    if (len == -1) break
                    outputOutputStream.write(byteArray, 0, len)
                }
                outputOutputStream.flush()
                true
            } finally {
                // Both streams are closed here even when reading or writing throws, and the
                // exception still propagates.
                CloseUtils.closeQuietly(inputStream)
                CloseUtils.closeQuietly(outputStream)
            }
        }
    }

    /**
     * 删除文件夹
     */
    @Throws(IOException::class)
    fun deleteDirectory(directory: File) {
        if (!directory.exists()) {
            return
        }
        // Emptying must come first, because File.delete fails on a non-empty folder; an
        // IOException from any child aborts before this delete is tried.
        clearDirectory(directory)

        // 清空文件夹后删除文件夹，此时它已经是空文件夹了
        if (!directory.delete()) {
            throw IOException("Unable to delete directory $directory.")
        }
    }

    /**
     * 删除文件或者文件夹
     */
    @Throws(IOException::class)
    fun deleteFile(file: File) {
        // The directory check runs before the existence check. A missing path returns quietly, and
        // only a failed delete of an existing file throws.
        if (file.isDirectory) {
            deleteDirectory(file)
            return
        }
        if (!file.exists()) return
        if (file.delete()) {
            return
        }
        throw IOException("Unable to delete file: $file")
    }

    /**
     * Recursively deletes every file whose absolute path is not in excludePkgPaths, matching by
     * exact absolute path string. A folder is deleted only if it is already empty when visited, so
     * folders that held files remain even after all their files are removed in this pass.
     */
    @Throws(Exception::class)
    fun deleteExcept(filePath: File?, excludePkgPaths: HashSet<String> ) {
        if(null == filePath || !filePath.exists()){
            return
        }
        if(filePath.isFile) {
            if (!excludePkgPaths.contains(filePath.absolutePath)) {
                filePath.delete()
            }
            return
        }
        val files = filePath.listFiles()
        // 当前文件夹为空了，直接删除文件夹，并返回
        if (files == null ||files.isEmpty()){
            filePath.delete()
        } else{
            for (file in files){
                deleteExcept(file, excludePkgPaths)
            }
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and decodes it as UTF-8; a read result
     * of 0 or -1 ends the loop.
     */
    @Throws(IOException::class)
    fun File?.readText():String{
        val baos = ByteArrayOutputStream()
        val fis = FileInputStream(this) //读取文件内容
        val buf = ByteArray(1024) //创建byte数组

        var len:Int = 0
        while (true) {
            len = fis.read(buf)
            if(len > 0){
                baos.write(buf, 0, len) //将读取的内容写入到输出流
            }else{
                break
            }
        }
        baos.flush()

        val bytes = baos.toByteArray()
        baos.close()
        fis.close()

        return String(bytes, Charsets.UTF_8)
    }

    /**
     * 解压文件到指定的目录下
     * @param zipFile 压缩包文件（file类型）
     * @param outDir 解压路径
     */
    @Throws(Exception::class)
    fun unzip(zipFile: File, outDir: File):Pair<Boolean, String> {
        if (!zipFile.exists()){
            return Pair(false, "需要解压的压缩包不存在")
        }
        if (!zipFile.isFile){
            return Pair(false, "需要解压的压缩包不是file类型")
        }
        //如果路径不存在，创建文件夹
        if (!outDir.exists() && !outDir.mkdirs()){
            return Pair(false, "创建解压路径失败")
        }
        val zipIn = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            val buffer = ByteArray(8192)
            var len = 0
            while (true){
                val zipEntry = zipIn.nextEntry ?: break
                val zipPath = zipEntry.name
                // Entries whose name starts with ../ are rejected before any path is resolved.
                if(zipPath.startsWith("../")) {
                    throw Exception("insecurity zipFile!")
                }

                val file = File(outDir, zipPath)
                // 解压出的文件必须位于解压路径之内
                val outDirPath = outDir.canonicalPath
                val filePath = file.canonicalPath
                if (filePath != outDirPath && !filePath.startsWith(outDirPath + File.separator)) {
                    throw Exception("insecurity zipFile!")
                }
                // Parent folders are created for every file entry, because an archive need not
                // list folder entries before the files inside them.
                val dir = if (zipEntry.isDirectory) file else file.parentFile
                if (!dir.isDirectory && !dir.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                }
                if (zipEntry.isDirectory) {
                    continue
                }
                // An existing file at the same path is overwritten.
                val fileOut = FileOutputStream(file)
                try {
                    while (zipIn.read(buffer).apply { len = this } != -1) {
                        fileOut.write(buffer, 0, len)
                    }
                } finally {
                    // we must always close the output file
                    fileOut.close()
                }
            }
        } finally {
            zipIn.close()
        }
        return Pair(true, "")
    }

}

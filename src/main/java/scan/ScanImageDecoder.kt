/*
 * Copies the image behind a Uri into one fixed file in the app's external pictures folder and
 * decodes that copy to a string on a new thread. The result goes to a DecodeCallback. Success and
 * decode failures are posted to the main thread. A shared decoding flag makes decode ignore calls
 * while a run is in progress. The flag is set before the worker thread starts and cleared after
 * the callback or on an early error.
 */
package scan

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.didi.sdk.util.FileUtil
import com.didi.sdk.util.NumericUtils
import com.didi.sdk.util.ThreadUtils
import com.didi.util.BasePresenter
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import java.io.File

object ScanImageDecoder {

    /**
     * While true, decode returns at once without calling any callback.
     */
    private var decoding = false

    /**
     * The name is always the same, so each decode replaces the previous copy.
     */
    fun getScanImageFile(context: Context): File? {
        val dir = context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(dir, "IMG_SCAN.jpg")
    }

    /**
     * A null context or uri reports onError right away; otherwise the work moves to a new thread.
     */
    fun decode(context: Context?, uri: Uri?, callback: DecodeCallback?) {
        if (decoding) {
            return
        }

        if (uri == null || context == null) {
            callback?.onError()
            return
        }

        decoding = true
        try {
            ThreadHookUtils.newHookThread("com.didiglobal.scan.util.DecodeUtil:34", "ThreadSingle") {
                decodeToFile(context, uri, callback)
            }.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
            callback?.onError()
            decoding = false
        }
    }

    private fun decodeToFile(context: Context?, uri: Uri?, callback: DecodeCallback?) {
        decoding = true

        val sourcePath = FileUtil.getPathFromUri(context, uri)
        if (NumericUtils.isEmpty(sourcePath)) {
            decoding = false
            callback?.onError()
            return
        }

        val targetFile = getScanImageFile(context!!) ?: return
        // The previous scan copy is removed before the new image is copied to the same path.
        if (targetFile.exists()) {
            targetFile.delete()
        }
        val targetPath = targetFile.absolutePath
        FileUtil.copyFile(sourcePath, targetPath)

        // Only this result is posted to the main handler; the empty-path error above fires on the
        // worker thread.
        val content = BasePresenter.decodeImage(targetPath)
        ThreadUtils.getMainHandler().post {
            notifyResult(content, callback)
        }
    }

    /**
     * A null or empty content counts as failure. The flag is cleared after the callback, so a
     * decode started inside the callback is ignored.
     */
    private fun notifyResult(content: String?, callback: DecodeCallback?) {
        if (!NumericUtils.isEmpty(content)) {
            callback?.onSuccess(content!!)
        } else {
            callback?.onError()
        }
        decoding = false
    }

    interface DecodeCallback {
        fun onError()

        fun onSuccess(result: String)
    }
}

/*
 * Copies a picked gallery image into an app-private pictures file and opens the image editor
 * activity on that copy. processGalleryPhoto is the entry point: a null uri is logged rather than
 * passed up to the caller. Otherwise openEditor copies the image and starts the editor for a
 * result, passing the popup config's title and dismissable flag as extras. The output file is
 * fixed when the instance is built, so every call on one instance writes to the same timestamped
 * path.
 */
package app.hybrid

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import com.didi.sdk.util.FileUtil
import com.didi.sdk.util.NumericUtils
import com.didichuxing.gallery.CanvasActivity
import com.didiglobal.lambo.TraceFactory
import web.dialog.PopupConfig
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

class ProcessPictureManager(private var mActivity: Activity) {

    companion object {
        private const val TAG = "ProcessPictureManager"
        private const val REQUEST_IMAGE_EDITOR = 110
    }

    /**
     * The name has second resolution and is taken once at construction. Nothing is written to it
     * until openEditor copies into it.
     */
    private var outputFile: File = createOutputFile()

    private fun createOutputFile(): File {
        val storageDir: File? = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return File(storageDir, "IMG_" + timeStamp + ".jpg")
    }

    fun processGalleryPhoto(uri: Uri?, args: PopupConfig) {
        try {
            if (uri == null) {
                throw Exception("uri is null!")
            }
            openEditor(uri, args)
        } catch (e: Exception) {
            val error = Arrays.toString(e.stackTrace)
            Log.e(TAG, "beforeProcessPhotoFromGallery: $error")
            TraceFactory.newSpan("phone_select").logHighPrioritySimple("照片转化uri为空")
        }
    }


    fun openEditor(uri: Uri, args: PopupConfig) {
        val path = outputFile.absolutePath
        // Above API level S the uri is resolved to a file path and the file is copied on disk.
        // Otherwise the bytes are streamed through the content resolver.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            val photoPath = FileUtil.getPathFromUri(mActivity, uri)

            // An empty path here, or a missing file just below, is logged and returns before the
            // editor opens.
            if (NumericUtils.isEmpty(photoPath)) {
                TraceFactory.newSpan("phone_select").logHighPrioritySimple("照片uri获取的url为空")
                return
            }
            val photo = File(photoPath)
            if (!photo.exists()) {
                TraceFactory.newSpan("phone_select").logHighPrioritySimple("照片文件不存在")
                return
            }
            FileUtil.copyFile(photoPath, path)
        } else {
            try {
                val file: File = File(path)
                val ist: InputStream? = mActivity.getContentResolver().openInputStream(uri)
                ist.use {
                    val fst: FileOutputStream = FileOutputStream(file)
                    fst.use {
                        val buff = ByteArray(2048)
                        var len: Int

                        // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
                        while (true) {
                            len = ist!!.read(buff, 0, buff.size)
                            if (len == -1) {
                                break
                            }
                            fst.write(buff, 0, len)
                        }
                        fst.flush()
                    }
                }
            } catch (e: Exception) {
                TraceFactory.newSpan("phone_select").logHighPrioritySimple("照片转化异常为空")
                return
            }
        }

        // The editor receives a file uri of the copy. Its result comes back to the activity's
        // onActivityResult with request code 110.
        val intent: Intent = Intent(mActivity, CanvasActivity::class.java)
        intent.setData(Uri.fromFile(outputFile))
        intent.putExtra("image_editor_title", args.title)
        intent.putExtra("is_hidden_image_editor_local_title", args.dismissable)
        mActivity.startActivityForResult(intent, REQUEST_IMAGE_EDITOR)
    }
}

/*
 * Finds the image for a traffic event marker. It builds a name from the event type, the scene, the
 * position and the `is1u3` flag. In SDK mode it returns that name with `.png` and the flag true.
 * In SP mode it looks the name up in `resourceUrls` and turns the URL's last path segment into a
 * local file name under the app's `trRead` folder. If that file exists, its absolute path is
 * returned with the flag false. Otherwise a download is started whose callback decodes the bytes
 * and writes a PNG there, so a later call finds it.
 */
package com.didi.map.sdk.traffic.resource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Pair

import androidx.collection.LruCache

import com.didi.common.map.util.DLog
import com.didi.common.map.util.ImageDownloader
import com.didi.map.sdk.traffic.resource.model.EventScene
import com.didichuxing.apollo.sdk.ApolloClient
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object EventResourceHelper {

    private const val TAG = "EventResourceHelper"

    private const val SUFFIX = ".png"

    /**
     * Lazy, so the toggle is read on first use; a missing toggle or params keeps the default.
     */
    private val resourceUrl by lazy {
        val toggle = ApolloClient.getToggle("global_map_hawaii_traffic_report_test_url")
        var eventResource = "https://maps.example/event/resourceconf/"
        if (toggle != null && toggle.allow()) {
            eventResource = toggle.params?.getString("event_resource", eventResource) ?: eventResource
        }
        eventResource
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Selects the branch in `resolveResourcePath`; any value other than the two modes returns
     * null.
     */
    @Volatile
    private var sourceMode = SOURCE_MODE_SP

    private const val SOURCE_MODE_SDK = 1

    private const val SOURCE_MODE_SP = 0

    private val gson = Gson()

    private val pendingDownloads = HashMap<String, String>()

    private var resourceMap = hashMapOf<String, String>()

    /**
     * Maps base names to image URLs; while null, every SP lookup misses and returns null.
     */
    private var resourceUrls: HashMap<String, String>? = null

    private val bitmapCache = LruCache<String, Bitmap>(20)

    fun resolveResourcePath(
        context: Context,
        eventType: Int,
        scene: EventScene,
        type: Int,
        is1u3: Boolean
    ): Pair<String, Boolean>? {
        // For example, type 0 with `is1u3` true gives "<eventType>_<scene value>_3_left"; type 2
        // gives right, and any other type gives center.
        val name = when (type) {
            0 -> {
                if (is1u3) {
                    eventType.toString() + "_" + scene.value + "_3_left"
                } else {
                    eventType.toString() + "_" + scene.value + "_1_left"
                }
            }

            2 -> {
                if (is1u3) {
                    eventType.toString() + "_" + scene.value + "_3_right"
                } else {
                    eventType.toString() + "_" + scene.value + "_1_right"
                }
            }

            else -> {
                if (is1u3) {
                    eventType.toString() + "_" + scene.value + "_3_center"
                } else {
                    eventType.toString() + "_" + scene.value + "_1_center"
                }
            }
        }
        DLog.d(TAG, "readResourceBitmap $name from $sourceMode")
        // Stays null on a missing URL, on a cache miss that starts a download, or on any
        // exception, which is only logged.
        var resultPair: Pair<String, Boolean>? = null
        try {
            // Check sourceMode and create name based on mode
            if (sourceMode == SOURCE_MODE_SDK) {
                // Return the bare file name
                resultPair = Pair("$name$SUFFIX", true)
            } else if (sourceMode == SOURCE_MODE_SP) {
                // Path where images are saved
                val directoryPath = context.filesDir.absolutePath + "/trRead"

                // Retrieve the image URL from a map based on the name
                val imageUrl = resourceUrls?.get(name)

                // Extract a resource identifier from the image URL
                val identifier = lastPathSegment(imageUrl)

                // If the identifier is not null, construct the file name
                if (imageUrl != null && identifier != null) {
                    // The URL's last segment is part of the file name, so a new URL means a cache
                    // miss and a fresh download; for example, a segment "v2" gives
                    // "<name>_v2.png".
                    val newName = "$name" + "_" + identifier + SUFFIX
                    val file = File(directoryPath, newName)
                    if (file.exists()) {
                        resultPair = Pair(file.absolutePath, false)
                    } else {
                        // Returns at once; the file appears only after the callback saves it.
                        downloadImage(newName, imageUrl, directoryPath)
                    }
                }

            }
        } catch (e: Exception) {
            DLog.d(TAG, "Exception in readResourceBitmap $name: ", e)
        }
        return resultPair
    }

    private fun downloadImage(name: String, imageUrl: String, directoryPath: String) {
        ImageDownloader.download(imageUrl, DownloadCallback(name, directoryPath, imageUrl))
    }

    private class DownloadCallback(
        private val name: String,
        private val directoryPath: String,
        private val imageUrl: String
    ) : ImageDownloader.Callback {
        /**
         * Only logged, so the file stays missing and the next lookup downloads again.
         */
        override fun onFailure(e: Exception?) {
            DLog.d(TAG, "Exception in downloadImagesAsync with $imageUrl: ", e)
        }

        override fun onSuccess(bytes: ByteArray?) {
            saveBitmap(bytes, name, directoryPath)
        }
    }

    private fun saveBitmap(
        imageBytes: ByteArray?,
        fileName: String,
        directoryPath: String
    ): Boolean {
        return try {
            // Null bytes, or bytes that BitmapFactory cannot decode, return false without touching
            // the file.
            val bitmap =
                imageBytes?.let { BitmapFactory.decodeByteArray(it, 0, imageBytes.size) }
                    ?: return false
            val imagePath = File(directoryPath, fileName)

            // If the file exists, delete it
            if (imagePath.exists()) {
                // An old file that cannot be deleted is kept, and false is returned.
                val deleteSuccess = imagePath.delete()
                if (!deleteSuccess) {
                    return false
                }
            }

            // Save bitmap to file
            FileOutputStream(imagePath).use { fos ->
                bitmap.compress(getCompressFormat(), 100, fos)
                fos.flush()
            }

            DLog.d(TAG, "$fileName update success")
            true
        } catch (e: IOException) {
            DLog.d(TAG, "Exception in saveResourceToPath: ", e)
            false
        }
    }

    private fun lastPathSegment(imageUrl: String?): String? {
        // Splits on "/" and takes the last piece, so a URL ending in "/" gives an empty
        // identifier.
        return imageUrl?.split("/")?.last()
    }

    /**
     * PNG matches SUFFIX, so saved files carry the format their names claim.
     */
    private fun getCompressFormat(): Bitmap.CompressFormat {
        return Bitmap.CompressFormat.PNG
    }
}

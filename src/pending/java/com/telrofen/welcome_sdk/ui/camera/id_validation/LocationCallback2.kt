/*
 * Tracks the ID type chosen in a ScanSession and hands it to a ProcessIdTypeListener when the user
 * continues. The type is read once, at construction, and falls back to ID when the session has no
 * scan result. onContinue reports the type at once. When ID image download is enabled in the
 * IncodeWelcome settings and the type is ID, loadImages then fetches the cropped front and back
 * images from the session, writes each non-empty one into the session's images folder and reports
 * the type a second time. getImageFile maps a type and scan step to a file in that same folder.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.commons.utils.DocumentFiles
import com.telrofen.welcome_sdk.data.ImageType
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.modules.IdScan
import decoding.DecryptState2
import java.io.File

class LocationCallback2(
    private val scanSession: ScanSession,
    private val listener: ProcessIdTypeListener
) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Fixed for the object's life, so a type chosen in the session later is not seen here.
     */
    private val idType: IdScan.IdType

    init {
        idType = scanSession.getIdScanResult()?.chosenIdType ?: IdScan.IdType.ID
    }

    /**
     * Status of the current scan result as an Int, or -1 when the session has no result or the
     * result has no status.
     */
    val scanStatus: Int
        get() {
            cycleCounter = (cycleOffset + 57) % 128
            val status = scanSession.getIdScanResult()?.scanStatus
            if (status != null) {
                cycleOffset = (cycleCounter + 43) % 128
                return status.toInt()
            }
            return -1
        }

    /**
     * Read from the session's last scan result rather than the current one; -1 when that result or
     * its status is absent.
     */
    val lastScanStatus: Int
        get() {
            cycleCounter = (cycleOffset + 5) % 128
            val status = scanSession.getLastIdScanResult()?.scanStatus
            if (status != null) {
                val i = cycleCounter + 11
                cycleOffset = i % 128
                val value = status.toInt()
                if (i % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return value
            }
            return -1
        }

    /**
     * Each type and step gets its own file name: passports ignore the step, and for IDs FRONT and
     * BOTH share one name while BACK has another.
     */
    fun getImageFile(type: IdScan.IdType, step: IdScan.ScanStep): File {
        cycleCounter = (cycleOffset + 41) % 128
        val name = when (type) {
            IdScan.IdType.PASSPORT -> decodeString(
                "",
                android.os.Process.getGidForName("") + 1
            ).intern()

            IdScan.IdType.ID -> when (step) {
                IdScan.ScanStep.FRONT, IdScan.ScanStep.BOTH -> {
                    decodeString(
                        "",
                        -1 - android.os.Process.getGidForName("")
                    ).intern()
                }

                IdScan.ScanStep.BACK -> decodeString(
                    "",
                    ExpandableListView.getPackedPositionType(0L)
                ).intern()
            }
        }
        // The file is resolved inside the session's images folder, the same folder loadImages
        // writes into.
        val file: File = DocumentFiles.getFile(scanSession.getImagesFolder(), name)
        val i = cycleOffset + 31
        cycleCounter = i % 128
        if (i % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return file
    }

    fun onContinue() {
        val i = cycleOffset + 29
        cycleCounter = i % 128
        if (i % 2 != 0) {
            listener.onIdTypeSelected(idType)
            IncodeWelcome.getInstance().getSettings().isIdImageDownloadEnabled()
            throw NullPointerException()
        }
        // The listener hears the type before any download starts, so with downloads enabled for an
        // ID it is told twice.
        listener.onIdTypeSelected(idType)
        if (IncodeWelcome.getInstance().getSettings().isIdImageDownloadEnabled()) {
            cycleCounter = (cycleOffset + 121) % 128
            // Only ID starts the download; a passport or any other type stops here.
            if (idType == IdScan.IdType.ID) {
                val next = cycleCounter + 53
                cycleOffset = next % 128
                loadImages()
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
            }
        }
    }

    private fun loadImages() {
        cycleCounter = (cycleOffset + 41) % 128
        val types = arrayOf(ImageType.croppedFrontID, ImageType.croppedBackID)
        disposables.add(scanSession.getImages(types, false)
            .X(io.reactivex.schedulers.a_2.c())
            .L(io.reactivex.android.schedulers.a_2.a())
            .U({ responseGetImages ->
                val idFront = responseGetImages.getImage(ImageType.croppedFrontID)
                val idBack = responseGetImages.getImage(ImageType.croppedBackID)
                // A null or empty front image is skipped, so only images the session actually
                // returned are written.
                if (!TextUtils.isEmpty(idFront)) {
                    val i = cycleCounter + 15
                    cycleOffset = i % 128
                    val folder = scanSession.getImagesFolder()
                    val seed = if (i % 2 == 0) {
                        ViewConfiguration.getWindowTouchSlop() % 39
                    } else {
                        ViewConfiguration.getWindowTouchSlop() shr 8
                    }
                    BitmapUtils.saveBase64ImageToFile(
                        idFront,
                        folder,
                        decodeString("", seed).intern()
                    )
                }
                if (!TextUtils.isEmpty(idBack)) {
                    BitmapUtils.saveBase64ImageToFile(
                        idBack,
                        scanSession.getImagesFolder(),
                        decodeString(
                            "",
                            ViewConfiguration.getKeyRepeatDelay() shr 16
                        ).intern()
                    )
                    cycleOffset = (cycleCounter + 53) % 128
                }
                // Runs whether or not either image was saved, giving the listener its second
                // notice after the files are written.
                listener.onIdTypeSelected(idType)
            },
                {
                    // On failure the error goes to a_2.d and the listener gets no second notice.
                    cycleCounter = (cycleOffset + 117) % 128
                    timber.log.a_2.d(it)
                    cycleCounter = (cycleOffset + 49) % 128
                }
            ))
        cycleCounter = (cycleOffset + 5) % 128
    }

    companion object {
        // Rolling counters that drive the branches above.
        private var cycleCounter = 0
        private var cycleOffset = 1

        private val decodeKey = 8519150275555150780L

        // Decodes an obfuscated string with the shared key; the first four chars are a header.
        private fun decodeString(str: String, seed: Int): String {
            val input: CharArray = str.toCharArray()
            // The transform and the loop both use shared index and position fields in
            // DecryptState2, so the whole decode runs under its lock to keep concurrent callers
            // from interleaving.
            return synchronized(DecryptState2.lock) {
                val chars = DecryptState2.transform(decodeKey, input, seed)
                DecryptState2.index = 4
                // From the fifth char on, each char is XORed with one of the first four chars,
                // chosen by index modulo 4, and with its offset past the header times decodeKey,
                // then cut back to 16 bits as a char.
                while (DecryptState2.index < chars.size) {
                    DecryptState2.position = DecryptState2.index - 4
                    val index = DecryptState2.index
                    chars[index] =
                        (chars[index].code.toLong() xor chars[index % 4].code.toLong() xor (DecryptState2.position * decodeKey)).toInt().toChar()
                    DecryptState2.index++
                }
                String(chars, 4, chars.size - 4)
            }
        }
    }


}

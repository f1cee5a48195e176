/*
 * Starts screen recording for an activity by checking a runtime permission, asking the user for
 * screen capture through MediaProjectionManager, and then opening the recording UI.
 * resumeRecording is the entry point. The system answers through onRequestPermissionsResult and
 * onActivityResult, which either call startRecording again or end the flow. The capture result is
 * stored in IncodeWelcome.mediaProjectionResultData and shared across activities, so a grant or a
 * cancel is remembered between calls. Permission and service names come from the companion's
 * decodeString, which runs under a shared lock.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.exceptions.PermissionDeniedException
import com.telrofen.welcome_sdk.modules.isShowExitConfirmation
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.permissions_dialog.PermissionsMandatoryDialog
import java.nio.charset.Charset

abstract class RecordableActivity : BaseActivity() {

    @RequiresApi(21)
    private fun requestScreenCapture() {
        // If getSystemService returns null, this throws NullPointerException with a decoded
        // message. Otherwise the cast assumes the service is a MediaProjectionManager.
        val projectionManager = getSystemService(decodeString(true, intArrayOf(), "").intern())
            ?: throw NullPointerException(decodeString(true, intArrayOf(), "").intern())
        startActivityForResult(
            (projectionManager as MediaProjectionManager).createScreenCaptureIntent(),
            SCREEN_CAPTURE_REQUEST_CODE
        )
    }

    private fun showMicrophonePermissionDialog() {
        // Shown when the permission is still missing after the system prompt. Recording does not
        // restart from here.
        PermissionsMandatoryDialog.newInstance(
            R.drawable.onboard_sdk_microphone_permission_image,
            R.string.onboard_sdk_dialog_microphone_permissions_mandatory_title,
            R.string.onboard_sdk_dialog_microphone_permissions_mandatory_subtitle
        ).show(
            supportFragmentManager,
            decodeString(
                false,
                intArrayOf(),
                ""
            ).intern()
        )
    }

    private fun requestRequiredPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(decodeString(true, intArrayOf(), "").intern()),
            PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Checks the live grant state each time it is called rather than caching it, so both callbacks
     * see the current answer.
     */
    private fun hasRequiredPermission() =
        ContextCompat.checkSelfPermission(
            this,
            decodeString(true, intArrayOf(), "").intern()
        ) == PackageManager.PERMISSION_GRANTED

    private fun startRecording() {
        // In RECORD_FRESH mode the stored capture result is cleared, so each call asks for a new
        // capture grant and an earlier cancel is ignored.
        if (IncodeWelcome.getInstance().recordingMode == isShowExitConfirmation.RECORD_FRESH) {
            IncodeWelcome.mediaProjectionResultData = null
        }
        // A previously cancelled screen capture stops the flow here
        val projectionResult = IncodeWelcome.mediaProjectionResultData
        if (projectionResult != null && projectionResult.resultCode == Activity.RESULT_CANCELED) {
            return
        }

        // The permission comes first. The capture prompt appears only when no result is stored. A
        // stored result with any code other than RESULT_CANCELED is reused to open the recording
        // UI directly.
        if (hasRequiredPermission())
            if (hasNoProjectionResult())
                requestScreenCapture()
            else
                IncodeWelcome.getInstance().openRecordingUi()
        else
            requestRequiredPermission()
    }

    private fun hasNoProjectionResult(): Boolean =
        IncodeWelcome.mediaProjectionResultData == null

    /**
     * Proceeds only when a mode is set, skipping is off, and the mode is one of the three
     * recording values from isRecordableState.
     */
    fun resumeRecording() {
        if (IncodeWelcome.getInstance().recordingMode != null &&
            !IncodeWelcome.getInstance().shouldSkipRecording()
        ) {
            if (isRecordableState())
                startRecording()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SCREEN_CAPTURE_REQUEST_CODE -> {
                // The result is stored whatever its code. A cancel therefore makes later
                // startRecording calls return early until RECORD_FRESH clears it.
                IncodeWelcome.mediaProjectionResultData =
                    IncodeWelcome.MediaProjectionResult(data, resultCode)
                // On RESULT_OK the recording UI opens only when modules.getSelected() returns
                // true.
                if (resultCode == Activity.RESULT_OK) {
                    if (IncodeWelcome.getInstance().modules.getSelected())
                        IncodeWelcome.getInstance().openRecordingUi()
                } else if (IncodeWelcome.getInstance().modules.shouldFailOnDenial())
                    IncodeWelcome.getInstance().resume(PermissionDeniedException())
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Checks the grant with checkSelfPermission, not grantResults. When granted,
            // startRecording runs again and now moves on to the capture prompt.
            PERMISSION_REQUEST_CODE -> if (hasRequiredPermission()) {
                startRecording()
            } else {
                showMicrophonePermissionDialog()
            }
        }
    }

    /**
     * A null mode or any other value gives false.
     */
    private fun isRecordableState(): Boolean =
        IncodeWelcome.getInstance().recordingMode in listOf(
            isShowExitConfirmation.RECORD_FRESH,
            isShowExitConfirmation.RECORD_DEFAULT,
            isShowExitConfirmation.RECORD_EXTENDED
        )

    companion object {
        // Only these two codes are handled in the callbacks. Other codes go to super only.
        private const val PERMISSION_REQUEST_CODE = 1014
        private const val SCREEN_CAPTURE_REQUEST_CODE = 1005

        // Holds the table that decodeString copies from. It must be assigned before any decode,
        // which is why init calls initEncodedChars first.
        private lateinit var encodedChars: CharArray

        init {
            initEncodedChars()
            // Runs the string decoder once when the class is loaded
            decodeString(true, intArrayOf(), "").intern()
        }

        private fun initEncodedChars() {
            encodedChars = charArrayOf()
        }

        // Decodes an obfuscated string from the encoded character table
        private fun decodeString(reverse: Boolean, params: IntArray, data: String?): String {
            val flags = data?.toByteArray(Charset.forName(""))
            // The lock is held for the whole decode because StringDecoding.State.index is shared
            // and serves as the loop counter in every pass.
            synchronized(StringDecoding.State.lock) {
                // params is read as offset, length, shift and rotation, so it must have at least
                // four entries.
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encodedChars, offset, chars, 0, length)
                // This pass runs only when data is non-null. Byte i of data is a flag for position
                // i, so data needs at least length bytes.
                if (flags != null) {
                    val decoded = CharArray(length)
                    StringDecoding.State.index = 0
                    var previous = '\u0000'
                    while (true) {
                        val position = StringDecoding.State.index
                        if (position >= length) {
                            break
                        }
                        if (flags[position].toInt() == 1) {
                            // Each output is twice the input code, plus 1 if the flag is 1, minus
                            // the previous output. For example, input codes 40 and 50 with flags 1
                            // then 0 give 81, then 100 minus 81, which is 19.
                            decoded[position] = ((chars[position].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            decoded[position] = ((chars[position].code shl 1) - previous.code).toChar()
                        }
                        previous = decoded[position]
                        StringDecoding.State.index = position + 1
                    }
                    chars = decoded
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // This rotates left by rotation. For example, length 5 and rotation 2 give
                    // split 3, so "abcde" becomes "cdeab".
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                // Reversal runs after the rotation, so the order of the passes changes the result.
                if (reverse) {
                    val reversed = CharArray(length)
                    StringDecoding.State.index = 0
                    while (true) {
                        val position = StringDecoding.State.index
                        if (position >= length) {
                            break
                        }
                        reversed[position] = chars[length - position - 1]
                        StringDecoding.State.index = position + 1
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    StringDecoding.State.index = 0
                    while (true) {
                        val position = StringDecoding.State.index
                        if (position >= length) {
                            break
                        }
                        // Lowers each code by shift. For example, with shift 3, code 100 becomes
                        // 97.
                        chars[position] = (chars[position].code - shift).toChar()
                        StringDecoding.State.index = position + 1
                    }
                }
                return String(chars)
            }
        }
    }
}

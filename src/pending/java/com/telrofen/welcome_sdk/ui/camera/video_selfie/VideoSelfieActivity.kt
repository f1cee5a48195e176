/*
 * Hosts the video-selfie capture flow: a recording fragment supplies the camera and reports
 * results, and an upload fragment is swapped in when recording returns nothing, is cancelled or
 * fails. Each path that ends the activity here goes through finishWithResult, which rebuilds the
 * result with only the video files that exist on disk, pushes it to the shared IncodeWelcome
 * result subject and finishes. An error result is held in pendingResult so that it replaces
 * whatever the upload step later reports. The companion's launch copies a VideoSelfie
 * configuration into intent extras whose keys, like the other string constants here, are produced
 * at run time by four decoding helpers that each serialize on a shared lock object.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import cipher.BlockCipherState
import cipher.ChainCipherState
import cipher.ShiftCipherState
import cipher.XorCipherState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.PermissionsDeniedException
import com.telrofen.welcome_sdk.commons.ui.CameraFacing
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseFragmentActivity
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload.VideoUploadFragment
import com.telrofen.welcome_sdk.ui.permissions_dialog.PermissionsMandatoryDialog
import java.io.File
import java.util.ArrayList
import permissions.PermissionsDialogListener

class VideoSelfieActivity :
    BaseFragmentActivity(),
    CameraFragment.CameraCallbacks,
    VideoUploadFragment.ResultCallback2,
    PermissionsDialogListener {
  override val layoutId: Int
    get() = R.layout.onboard_sdk_activity_video_selfie

  /**
   * Error result kept from the recording step; once set, onResult delivers it in place of the
   * result the upload step passes in.
   */
  private var pendingResult: VideoSelfieResult? = null
  /**
   * Read from the launch intent in onCreate; when true, buildResult drops the secondary video path
   * from the delivered result.
   */
  private var intentFlag: Boolean = false

  override fun createCameraFragment(): CameraFacing<*> = VideoRecordingFragment()

  /**
   * Routes a recording result: permission denial ends the flow at once, a null result or a user
   * cancel moves on to the upload fragment, and an error is stored for later delivery. A non-null
   * result that is neither cancelled nor erroneous leaves the screen unchanged.
   */
  override fun onFragmentResult(result: BaseResult?) {
    // Checked before the null test; the safe call makes a null result evaluate to false here and
    // fall through to the next branch.
    if (result?.error is PermissionsDeniedException) {
      finishWithResult(result as VideoSelfieResult)
      return
    }

    if (result == null) {
      replaceFragment(VideoUploadFragment.newInstance())
      return
    }

    // A user cancel opens the upload fragment with its flag set to true, while the null case above
    // uses the no-argument factory.
    if (result.resultCode == ResultCode.USER_CANCELLED) {
      replaceFragment(VideoUploadFragment.newInstance(true))
      return
    }

    if (result.error != null) {
      // The cast expects the recording fragment to report VideoSelfieResult instances; any other
      // subtype would throw ClassCastException here.
      pendingResult = result as VideoSelfieResult
      // If the overall flow has already finished, the error is only stored and no upload screen is
      // shown.
      if (!isFlowCompleted()) {
        replaceFragment(VideoUploadFragment.newInstance())
      }
    }
  }

  /**
   * A stored recording error wins over the result passed in: a recording that failed followed by a
   * successful upload still finishes with the recording's code and error.
   */
  override fun onResult(result: VideoSelfieResult) {
    if (pendingResult != null) {
      finishWithResult(pendingResult!!)
    } else {
      finishWithResult(result)
    }
  }

  override fun onSelfieFailed(result: VideoSelfieResult) {
    finishWithResult(result)
  }

  /**
   * The tag is decoded and interned, so equal tags share one String instance.
   */
  override fun getFragmentTag(): String = decodeShifted(false, intArrayOf(), "").intern()

  /**
   * The dialog is attached to this activity's support fragment manager under a decoded tag.
   */
  override fun showPermissionsDialog(dialog: PermissionsMandatoryDialog) {
    dialog.show(supportFragmentManager, decodeShifted(false, intArrayOf(), "").intern())
  }

  override fun onBackRequested() {
    onBackPressed()
  }
  /**
   * Builds an intent whose action and URI scheme are decoded at run time and whose scheme-specific
   * part is this app's package name, then starts it in a new task.
   */
  override fun openAppSettings() {
    val settingsIntent = Intent(decodeShifted(false, intArrayOf(), "").intern())
    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    settingsIntent.data =
        Uri.fromParts(
            decodeBlocks("", 7 - TextUtils.getCapsMode("", 0, 0)).intern(), packageName, null)
    startActivity(settingsIntent)
  }

  /**
   * Leaving the screen waits for the user to confirm the dialog; the lambda calls the superclass
   * directly, so it never re-enters this override.
   */
  override fun onBackPressed() = showConfirmDialog { _, _ -> super.onBackPressed() }

  private fun isFlowCompleted(): Boolean =
    IncodeWelcome.getInstance().isFlowFinished

  /**
   * The result is published to resultSubject before finish() is called on the activity.
   */
  private fun finishWithResult(result: VideoSelfieResult) {
    IncodeWelcome.getInstance().resultSubject.onNext(buildResult(result))
    finish()
  }

  /**
   * Copies code and error from the given result and rebuilds every path, turning each one whose
   * file is absent into null; the secondary path is null whenever intentFlag is set, whatever is
   * on disk.
   */
  private fun buildResult(result: VideoSelfieResult): VideoSelfieResult {
    return VideoSelfieResult(
        result.code,
        result.error,
        existingPathOrNull(videoPaths().videoPath),
      if (intentFlag)
          null
        else
          existingPathOrNull(videoPaths().secondaryPath),

        existingPathOrNull(videoPaths().getThirdPath()),
        existingPathOrNull(videoPaths().getFourthPath()),
        existingPathOrNull(videoPaths().getFifthPath()),
        existingPathOrNull(videoPaths().getSixthPath())
    )
  }

  /**
   * Keeps the path only when a file or directory exists there; a path to a deleted recording
   * yields null.
   */
  private fun existingPathOrNull(path: String): String? {
    return path.takeIf { File(it).exists() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // intentFlag stays false when the activity has no intent or the extra is missing.
    intent?.let {
      intentFlag =
          it.getBooleanExtra(
              decodeBlocks("", View.combineMeasuredStates(0, 0) + 20).intern(),
              false)
    }
  }

  /**
   * Nothing needs to happen when the camera becomes ready.
   */
  override fun onCameraReady() {}

  /**
   * Unlike a cancel reported through onFragmentResult, a camera cancel ends the activity at once
   * instead of opening the upload screen.
   */
  override fun onCameraCancelled() {
    finishWithResult(VideoSelfieResult(ResultCode.USER_CANCELLED))
  }

  /**
   * Key material and tables for the decoding helpers: the four teaKey chars feed decodeBlocks,
   * shiftAlphabet feeds decodeShifted, xorKey feeds decodeXor, and the remaining fields feed
   * decodeChain.
   */
  companion object {
    private val teaKey0: Char = '\ueb5a'
    private val teaKey1: Char = '\u9e1d'
    private val teaKey2: Char = '\ue2af'
    private val teaKey3: Char = '\uaa6c'
    private val shiftAlphabet: CharArray = charArrayOf()

    /**
     * Only the low 16 bits of this key matter, because decodeXor narrows each result to a Char.
     */
    private val xorKey: Long = 5306413491060987015L
    private val tableOffset: Int = -743100883
    /**
     * decodeChain reads byteTable whenever it is non-null and falls back to shortTable only when
     * byteTable is null.
     */
    private val shortTable: ShortArray? = null
    private val byteTable: ByteArray? = byteArrayOf()
    /**
     * Added to lengthOffset in decodeChain to form the string length; a sum of -1 means the length
     * is stored in the table instead.
     */
    private val lengthBase: Int = 74
    /**
     * Added to the firstChar argument in decodeChain to give the first decoded char.
     */
    private val charBase: Int = -1254199756

    /**
     * Starts the activity from the given context, copying each VideoSelfie setting into an intent
     * extra under a key decoded at run time and interned.
     */
    @JvmStatic
    fun launch(context: Context, selfie: VideoSelfie) {
      val intent = Intent(context, VideoSelfieActivity::class.java)
      val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
      intent.putExtra(
          decodeChain(
              complexToFraction.compareTo(0.0f).toShort(),
              743100883 - TextUtils.getOffsetBefore("", 0),
              (62 - View.combineMeasuredStates(0, 0)).toByte(),
              (ViewConfiguration.getLongPressTimeout() shr 16) - 75,
              1254199857 - View.MeasureSpec.getMode(0))
              .intern(),
          selfie.isMinVideoLengthRequired())
      intent.putExtra(
          decodeXor("", 28871 - ExpandableListView.getPackedPositionType(0L)).intern(),
          selfie.getSelfieMode())
      intent.putExtra(
          decodeChain(
              (android.os.Process.getGidForName("") + 1).toShort(),
              TextUtils.lastIndexOf("", '0') + 743100911,
              (View.getDefaultSize(0, 0) - 20).toByte(),
              -75 - (ViewConfiguration.getPressedStateDuration() shr 16),
              (KeyEvent.getMaxKeyCode() shr 16) + 1254199857)
              .intern(),
          selfie.isLivenessEnabled())
      intent.putExtra(
          decodeXor("", 3820 - KeyEvent.getModifierMetaStateMask().toByte()).intern(),
          selfie.isLensesCheckEnabled())
      intent.putExtra(
          decodeChain(
              (ViewConfiguration.getScrollDefaultDelay() shr 16).toShort(),
              TextUtils.getOffsetBefore("", 0) + 743100930,
              (20 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toByte(),
              TextUtils.lastIndexOf("", '0', 0) - 74,
              1254199857 - Color.green(0))
              .intern(),
          selfie.isMaskCheckEnabled())
      intent.putExtra(
          decodeXor("", 38183 - TextUtils.getTrimmedLength("")).intern(),
          selfie.getSelfieCameraFacing())
      intent.putExtra(
          decodeXor("", 47797 - ExpandableListView.getPackedPositionGroup(0L)).intern(),
          selfie.isIdScanEnabled())
      intent.putExtra(
          decodeChain(
              (ViewConfiguration.getPressedStateDuration() shr 16).toShort(),
              (ViewConfiguration.getPressedStateDuration() shr 16) + 743100951,
              (-82 - KeyEvent.getDeadChar(0, 0)).toByte(),
              TextUtils.getOffsetBefore("", 0) - 75,
              Color.red(0) + 1254199857)
              .intern(),
          selfie.isEnableBackShownAsFrontCheck())
      val frontAsBackSalt = View.resolveSize(0, 0).toShort()
      val frontAsBackIndex = 743100983 - Color.red(0)
      val frontAsBackXor = (TextUtils.indexOf("", '0') + 24).toByte()
      val frontAsBackLength = Color.green(0) - 75
      val scrollFriction = ViewConfiguration.getScrollFriction()
      intent.putExtra(
          decodeChain(
              frontAsBackSalt,
              frontAsBackIndex,
              frontAsBackXor,
              frontAsBackLength,
              scrollFriction.compareTo(0.0f) + 1254199856)
              .intern(),
          selfie.isEnableFrontShownAsBackCheck())
      val complexToFloat = TypedValue.complexToFloat(0)
      intent.putExtra(
          decodeXor("", 39499 - complexToFloat.compareTo(0.0f)).intern(),
          selfie.getIdFrontCameraFacing())
      val idBackSalt = (ViewConfiguration.getPressedStateDuration() shr 16).toShort()
      val idBackFriction = ViewConfiguration.getScrollFriction()
      val minVolume = AudioTrack.getMinVolume()
      intent.putExtra(
          decodeChain(
              idBackSalt,
              idBackFriction.compareTo(0.0f) + 743101014,
              (minVolume.compareTo(0.0f) + 114).toByte(),
              TextUtils.indexOf("", "", 0) - 75,
              (android.os.Process.myPid() shr 22) + 1254199857)
              .intern(),
          selfie.getIdBackCameraFacing())
      intent.putExtra(
          decodeXor("", 43093 - (ViewConfiguration.getTapTimeout() shr 16)).intern(),
          selfie.isDocumentScanEnabled())
      intent.putExtra(
          decodeXor("", (android.os.Process.myPid() shr 22) + 37423).intern(),
          selfie.getDocumentScanCameraFacing())
      intent.putExtra(
          decodeXor("", Color.green(0) + 40357).intern(), selfie.isRandomQuestionsEnabled())
      val questionsCountSalt = (ViewConfiguration.getPressedStateDuration() shr 16).toShort()
      val questionsCountIndex = 743101038 - KeyEvent.keyCodeFromString("")
      val questionsCountVolume = AudioTrack.getMinVolume()
      val threadTime = SystemClock.currentThreadTimeMillis()
      intent.putExtra(
          decodeChain(
              questionsCountSalt,
              questionsCountIndex,
              (117 - questionsCountVolume.compareTo(0.0f)).toByte(),
              threadTime.compareTo(-1L) - 76,
              TextUtils.getTrimmedLength("") + 1254199857)
              .intern(),
          selfie.getRandomQuestionsCount())
      // The local questions are copied into a new ArrayList because putParcelableArrayListExtra
      // takes an ArrayList.
      intent.putParcelableArrayListExtra(
          decodeChain(
              (android.os.Process.myTid() shr 22).toShort(),
              Color.red(0) + 743101063,
              (-24 - TextUtils.indexOf("", "", 0, 0)).toByte(),
              View.resolveSizeAndState(0, 0, 0) - 75,
              View.MeasureSpec.makeMeasureSpec(0, 0) + 1254199857)
              .intern(),
          ArrayList(selfie.getLocalRandomQuestions()))
      val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
      val questionsFacingThreadTime = SystemClock.currentThreadTimeMillis()
      intent.putExtra(
          decodeChain(
              (1 - elapsedRealtimeNanos.compareTo(0L)).toShort(),
              743101089 - questionsFacingThreadTime.compareTo(-1L),
              (-54 - ExpandableListView.getPackedPositionChild(0L)).toByte(),
              Color.rgb(0, 0, 0) + 16777141,
              Color.blue(0) + 1254199857)
              .intern(),
          selfie.getRandomQuestionsCameraFacing())
      intent.putExtra(
          decodeXor("", (ViewConfiguration.getScrollBarSize() shr 8) + 45863).intern(),
          selfie.isVoiceConsentEnabled())
      val consentTextSalt = (AndroidCharacter.getMirror('0').code - 48).toShort()
      val consentTextIndex = 743101120 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
      val consentTextXor = (Color.rgb(0, 0, 0) + 16777189).toByte()
      val consentTextLength = -75 - (ViewConfiguration.getLongPressTimeout() shr 16)
      val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
      intent.putExtra(
          decodeChain(
              consentTextSalt,
              consentTextIndex,
              consentTextXor,
              consentTextLength,
              1254199857 - packedPositionForGroup.compareTo(0L))
              .intern(),
          selfie.getLocalConsentText())
      intent.putExtra(
          decodeXor("", 17539 - (ViewConfiguration.getFadingEdgeLength() shr 16)).intern(),
          selfie.getVoiceConsentCameraFacing())
      intent.putExtra(
          decodeXor("", 65353 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern(),
          selfie.getMaxVideoLength())
      intent.putExtra(
          decodeXor("", (ViewConfiguration.getJumpTapTimeout() shr 16) + 55987).intern(),
          selfie.isDisableAudio())
      context.startActivity(intent)
    }

    // Decodes pairs of chars with 16 rounds of a TEA-style cipher and keeps the first `length` chars.
    private fun decodeBlocks(encoded: String, length: Int): String {
      // The encoded length must be even, since each pass reads chars[index + 1], and length must
      // not exceed it, or String(decoded, 0, length) throws.
      val chars = encoded.toCharArray()
      // BlockCipherState.position is the loop counter and is shared across calls, so the lock
      // keeps concurrent callers from moving it under each other.
      synchronized(BlockCipherState.lock) {
        val decoded = CharArray(chars.size)
        BlockCipherState.position = 0
        val pair = CharArray(2)
        while (BlockCipherState.position < chars.size) {
          val index = BlockCipherState.position
          pair[0] = chars[index]
          pair[1] = chars[index + 1]
          // The round sum is reset for every pair and stepped down once per round.
          var sum = 58224
          for (round in 0 until 16) {
            val first = pair[0].code
            // The second char is updated first from the first, then the first from the new second;
            // the math runs on Int and toChar keeps the low 16 bits, so values wrap modulo 65536.
            val second =
                (pair[1].code -
                        ((first + sum) xor ((first shl 4) + teaKey2.code) xor
                            ((first ushr 5) + teaKey3.code)))
                    .toChar()
            pair[1] = second
            val mixed = (second.code + sum) xor ((second.code shl 4) + teaKey0.code)
            pair[0] = (first - (((second.code ushr 5) + teaKey1.code) xor mixed)).toChar()
            sum -= 40503
          }
          val position = BlockCipherState.position
          decoded[position] = pair[0]
          decoded[position + 1] = pair[1]
          // Advancing by two keeps pairs aligned; each pair is written back at the positions it
          // was read from.
          BlockCipherState.position = position + 2
        }
        return String(decoded, 0, length)
      }
    }

    // Rebuilds chars from the shared alphabet, then optionally rotates, reverses and shifts them.
    private fun decodeShifted(reverse: Boolean, params: IntArray, encoded: String?): String {
      // With a null encoded string the per-char rebuild is skipped and the alphabet slice is used
      // as it is.
      val bytes = encoded?.toByteArray(charset(""))
      synchronized(ShiftCipherState.lock) {
        // params holds start, length, shift and rotation in that order; start plus length must fit
        // inside shiftAlphabet or arraycopy throws.
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var chars = CharArray(length)
        System.arraycopy(shiftAlphabet, start, chars, 0, length)
        if (bytes != null) {
          val decoded = CharArray(length)
          ShiftCipherState.position = 0
          var previous = '\u0000'
          while (ShiftCipherState.position < length) {
            val index = ShiftCipherState.position
            // Each char is twice the alphabet char, plus one when the matching byte is 1, minus
            // the char decoded just before it; alphabet chars 10 and 10 with bytes 1 and 0 give
            // 21, then 20 minus 21, which wraps to 65535.
            if (bytes[index].toInt() == 1) {
              decoded[index] = ((chars[index].code shl 1) + 1 - previous.code).toChar()
            } else {
              decoded[index] = ((chars[index].code shl 1) - previous.code).toChar()
            }
            previous = decoded[index]
            ShiftCipherState.position = index + 1
          }
          chars = decoded
        }
        // Rotates left by rotation places: "abcde" with rotation 2 becomes "cdeab"; rotation must
        // not exceed length.
        if (rotation > 0) {
          val copy = CharArray(length)
          System.arraycopy(chars, 0, copy, 0, length)
          val tailStart = length - rotation
          System.arraycopy(copy, 0, chars, tailStart, rotation)
          System.arraycopy(copy, rotation, chars, 0, tailStart)
        }
        // Reversal runs after rotation, so "abcde" rotated by 2 and reversed gives "baedc".
        if (reverse) {
          val reversed = CharArray(length)
          ShiftCipherState.position = 0
          while (ShiftCipherState.position < length) {
            val index = ShiftCipherState.position
            reversed[index] = chars[length - index - 1]
            ShiftCipherState.position = index + 1
          }
          chars = reversed
        }
        // Subtracts the shift from every char, wrapping on underflow just like the rebuild step.
        if (shift > 0) {
          ShiftCipherState.position = 0
          while (ShiftCipherState.position < length) {
            val index = ShiftCipherState.position
            chars[index] = chars[index] - params[2]
            ShiftCipherState.position = index + 1
          }
        }
        return String(chars)
      }
    }

    // XORs every char with its position times the key and with the fixed long key.
    private fun decodeXor(encoded: String, key: Int): String {
      val chars = encoded.toCharArray()
      synchronized(XorCipherState.lock) {
        // The key is kept in shared state and read back inside the loop, so the lock is held for
        // the whole pass.
        XorCipherState.key = key
        val decoded = CharArray(chars.size)
        XorCipherState.position = 0
        while (XorCipherState.position < chars.size) {
          val index = XorCipherState.position
          // The position term is key * index, so the first char is mixed only with xorKey; an Int
          // overflow in the product wraps silently and only the low 16 bits of the final value
          // survive. An empty input yields an empty string.
          decoded[index] =
              ((chars[index].code xor XorCipherState.key * index).toLong() xor xorKey)
                  .toInt()
                  .toChar()
          XorCipherState.position++
        }
        return String(decoded)
      }
    }

    // Walks the table backwards, adding each decoded delta to the previous char.
    private fun decodeChain(
        salt: Short,
        index: Int,
        xorByte: Byte,
        lengthOffset: Int,
        firstChar: Int,
    ): String {
      // All cursor and char state lives in ChainCipherState, shared between calls, so the whole
      // decode runs under its lock.
      synchronized(ChainCipherState.lock) {
        val builder = StringBuilder()
        val base = lengthBase
        // With lengthBase 74, a lengthOffset of -75 gives -1 and switches to reading the length
        // from the table; any other offset gives the length directly.
        var length = lengthOffset + base
        var lengthFromTable = 0
        if (length == -1) {
          lengthFromTable = 1
        }
        if (lengthFromTable != 0) {
          val bytes = byteTable
          length =
              if (bytes != null) {
                (bytes[tableOffset + index] + base).toByte().toInt()
              } else {
                (shortTable!![tableOffset + index] + base).toShort().toInt()
              }
        }
        // A length of zero or less returns an empty string without reading the table.
        if (length > 0) {
          // For a direct length of 3 the deltas come from tableOffset + index + 1 and then
          // tableOffset + index; when the length came from the table, the extra 1 skips that
          // length entry.
          ChainCipherState.index = index + length - 2 + tableOffset + lengthFromTable
          // The first char needs no table entry: it is firstChar plus charBase.
          ChainCipherState.current = (firstChar + charBase).toChar()
          builder.append(ChainCipherState.current)
          ChainCipherState.previous = ChainCipherState.current
          ChainCipherState.count = 1
          while (ChainCipherState.count < length) {
            val bytes = byteTable
            if (bytes != null) {
              // Each delta is the table value plus salt, narrowed to the table's element width,
              // then XORed with xorByte; value 5 with salt 0 and xorByte 0 adds 5 to the previous
              // char.
              val value = bytes[ChainCipherState.index--]
              ChainCipherState.current =
                  (ChainCipherState.previous.code +
                          ((value + salt).toByte().toInt() xor xorByte.toInt()))
                      .toChar()
            } else {
              val value = shortTable!![ChainCipherState.index--]
              ChainCipherState.current =
                  (ChainCipherState.previous.code +
                          ((value + salt).toShort().toInt() xor xorByte.toInt()))
                      .toChar()
            }
            builder.append(ChainCipherState.current)
            ChainCipherState.previous = ChainCipherState.current
            ChainCipherState.count++
          }
        }
        return builder.toString()
      }
    }
  }
}

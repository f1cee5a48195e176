/*
 * Lets the user pick where a non-ID document comes from, then hands the choice on to a validation
 * screen. onCreate reads the document type, the validation screen class and a tutorial flag from
 * the launch Intent. It also subscribes to the SDK's document validation subject, so any emitted
 * result or error closes the screen. The continue button opens a bottom sheet. Three Callbacks
 * overrides then either start a gallery or file chooser for a result, or launch validation (or the
 * tutorial) directly. Picked content returns through onActivityResult. Intent keys and types come
 * from decoders in the companion, which guard their shared working state with locks.
 */
package com.telrofen.welcome_sdk.ui.document_scan

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import app.listener2.Callbacks
import app.ui.ViewDebouncer

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.signature_form_binding
import com.telrofen.welcome_sdk.commons.utils.EventTracker
import com.telrofen.welcome_sdk.commons.utils.IntentExtras
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.tutorial.TutorialDocumentScanActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import decoding.CipherState
import decoding.SharedState

/**
 * Serves as the Callbacks implementation for the source options. Each override first calls
 * ensureSdkReady and then starts either a chooser or the next screen.
 */
class SelectDocumentSourceActivity : BaseActivity(), Callbacks {

    /**
     * Computed on every read: the name is decoded and interned, and the companion counters are
     * advanced as a side effect.
     */
    override val screenName: String
        get() {
            branchSeed = (branchCounter + 125) % 128
            val name = decodeString(false, intArrayOf(), "").intern()
            val next = branchSeed + 71
            branchCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return name
        }

    /**
     * Assigned only in onCreate's supported-type branch; onContinueClick reads it, so it must not
     * be touched before onCreate completes.
     */
    private lateinit var themeConfiguration: signature_form_binding

    /**
     * Read from the launch Intent in onCreate and used later by every launch call and by
     * notifyResult.
     */
    private lateinit var documentType: DocumentType
    /**
     * Nullable class of the screen to open next; it is forwarded unchanged to
     * BaseValidationActivity.launch and the tutorial launcher.
     */
    private var validationActivity: Class<out BaseValidationActivity>? = null
    /**
     * In onFinish, true routes to the tutorial launcher and false launches validation directly.
     */
    private var openTutorial = false
    /**
     * Holds the validation-subject subscription made in onCreate; onDestroy disposes it so results
     * are not delivered to a finished activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * Opens a chooser titled with the photo-library string and starts it for result with
     * REQUEST_CODE_PHOTO_LIBRARY (44); the chosen content comes back through onActivityResult.
     */
    override fun onRetry() {
        ensureSdkReady()
        val intent = Intent(decodeString(false, intArrayOf(), "").intern())
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // The nested if reduces the thread time to its sign. A positive time gives a decoded
        // length of 8 - 1 = 7 characters, and a time of exactly 0 gives 8.
        intent.type = decodeCipherString(((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 56).toByte(), "",
                8 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).intern()

        startActivityForResult(Intent.createChooser(intent, getString(R.string.onboard_sdk_select_document_source_photo_library)), REQUEST_CODE_PHOTO_LIBRARY)
        branchCounter = (branchSeed + 109) % 128
    }

    /**
     * Skips any picker and goes straight to the next screen for the current documentType, after
     * sending the tracking event.
     */
    override fun onFinish() {
        val next = branchSeed + 55
        branchCounter = next % 128
        if (next % 2 != 0) {
            ensureSdkReady()
            throw NullPointerException()
        }
        ensureSdkReady()

        if (openTutorial) {
            TutorialDocumentScanActivity.launcher.launch(this, validationActivity, documentType)
        } else {
            // A null last argument means validation starts with no picked content;
            // handleFileResult passes the chosen Uri in this position instead.
            BaseValidationActivity.launch(this, validationActivity, documentType, null)
            branchCounter = (branchSeed + 121) % 128
        }
    }

    /**
     * Opens a chooser titled with the browse string and starts it for result with
     * REQUEST_CODE_PICK_FILE (45). Besides a decoded type, the Intent carries a two-element array
     * of decoded strings under a decoded extra key.
     */
    override fun onError() {
        ensureSdkReady()
        val intent = Intent(decodeCipherString((-16777183 - Color.rgb(0, 0, 0)).toByte(), "",
                KeyEvent.getModifierMetaStateMask().toByte() + 34).intern())
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        intent.type = decodeCipherString((68 - KeyEvent.normalizeMetaState(0)).toByte(), "",
                22 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).intern()

        val mimeTypes = arrayOf(
                decodeCipherString(((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 56).toByte(), "",
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 7).intern(),
                decodeString(true, intArrayOf(), "").intern())
        // TypedValue.complexToFraction(0, 0, 0) scales a zero value and returns 0, so the sign
        // term below is 0 and the length passed for the extra key is 31.
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        intent.putExtra(decodeCipherString(TextUtils.indexOf("", "", 0, 0).toByte(), "",
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 31).intern(), mimeTypes)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.onboard_sdk_select_document_source_browse)), REQUEST_CODE_PICK_FILE)
        branchSeed = (branchCounter + 43) % 128
    }

    /**
     * Sends a tracking event built from the session's tracking settings and this activity. Each of
     * the three Callbacks overrides calls it first.
     */
    fun ensureSdkReady() {
        val next = branchCounter + 13
        branchSeed = next % 128
        EventTracker.track(IncodeWelcome.getInstance().getSessionConfig().getTrackingSettings(), this)
        if (next % 2 == 0) {
            val unused = 95 / 0
        }
        val after = branchCounter + 57
        branchSeed = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * super runs first. Only the two picker request codes with RESULT_OK are handled, so a
     * cancelled picker leaves this screen open with nothing launched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val next = branchSeed + 37
        branchCounter = next % 128
        super.onActivityResult(requestCode, resultCode, data)
        if (next % 2 != 0) {
            val unused = 10 / 0
        }

        if ((requestCode == REQUEST_CODE_PHOTO_LIBRARY || requestCode == REQUEST_CODE_PICK_FILE) && resultCode == Activity.RESULT_OK) {
            handleFileResult(data)
        }

        val after = branchSeed + 9
        branchCounter = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * A non-null Intent launches validation with its data Uri, which can itself be null. A null
     * Intent shows the error-opening-file toast and keeps the user on this screen.
     */
    private fun handleFileResult(data: Intent?) {
        branchSeed = (branchCounter + 67) % 128
        data?.let { BaseValidationActivity.launch(this, validationActivity, documentType, it.data) }
                ?: Toast.makeText(this, getString(R.string.onboard_sdk_select_document_source_error_opening_file), Toast.LENGTH_SHORT).show()
    }

    /**
     * super.onBackPressed is not called, so Back never closes the screen on its own. The screen
     * closes only when the user confirms the dialog.
     */
    override fun onBackPressed() {
        val next = branchCounter + 57
        branchSeed = next % 128
        if (next % 2 == 0) {
            showCancelConfirmationDialog(DialogInterface.OnClickListener { _, _ ->
                notifyResult(DocumentValidationResult(ResultCode.USER_CANCELLED))
                finish()
                branchSeed = (branchCounter + 49) % 128
            })
            throw NullPointerException()
        }
        showCancelConfirmationDialog(DialogInterface.OnClickListener { _, _ ->
            notifyResult(DocumentValidationResult(ResultCode.USER_CANCELLED))
            finish()
            branchSeed = (branchCounter + 49) % 128
        })
        branchCounter = (branchSeed + 75) % 128
    }

    /**
     * Only the six listed document types are accepted; any other type ends in an
     * IllegalArgumentException whose message is a decoded prefix followed by the type.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        documentType = IntentExtras.getDocumentType(intent)
        // A missing extra yields null. The cast to a BaseValidationActivity subclass is not
        // checked at runtime because of generic erasure.
        validationActivity = intent.getSerializableExtra(decodeString(true, intArrayOf(), null).intern()) as Class<out BaseValidationActivity>?
        openTutorial = intent.getBooleanExtra(decodeString(false, intArrayOf(), "").intern(), false)

        when (documentType) {
            DocumentType.ADDRESS_STATEMENT, DocumentType.PAYMENT_PROOF, DocumentType.MEDICAL_DOC, DocumentType.OTHER_DOCUMENT_1, DocumentType.OTHER_DOCUMENT_2, DocumentType.OTHER_DOCUMENT_3 -> {
                themeConfiguration = signature_form_binding.inflate(layoutInflater)
                val view = themeConfiguration.rootLayout
                setContentView(view)

                // Each value from the subject goes to finishOnResult and each error goes to
                // onResultError, so any result published anywhere in the SDK closes this screen.
                disposables.add(IncodeWelcome.getInstance().getDocumentValidationSubject().L(AndroidSchedulers.mainThread()).U(
                        { finishOnResult(it) },
                        { onResultError(it) }))
                themeConfiguration.continueButton.setOnClickListener { onContinueClick(it) }
            }
            else -> throw IllegalArgumentException(decodeString(true, intArrayOf(), "").intern() + documentType)
        }
    }

    /**
     * Passes the button to ViewDebouncer.disableBrieflyLong before the bottom sheet is shown.
     */
    private fun onContinueClick(view: View) {
        branchCounter = (branchSeed + 51) % 128
        ViewDebouncer.disableBrieflyLong(themeConfiguration.continueButton)
        btnContinueClicked()
    }

    /**
     * Builds the options sheet with the type's isPdfSupported flag and uses the sheet's own tag as
     * the fragment manager tag.
     */
    fun btnContinueClicked() {
        val options = BottomSheetDocumentValidationOptions.newInstance(documentType.isPdfSupported)
        options.show(supportFragmentManager, options.tag)
        branchCounter = (branchSeed + 63) % 128
    }

    /**
     * Emits the result on the shared validation subject. For ADDRESS_STATEMENT it also emits an
     * empty OCRData, so OCR subscribers receive a value even when nothing was scanned.
     */
    private fun notifyResult(result: DocumentValidationResult) {
        IncodeWelcome.getInstance().getDocumentValidationSubject().onNext(result)

        if (documentType == DocumentType.ADDRESS_STATEMENT) {
            branchCounter = (branchSeed + 115) % 128
            IncodeWelcome.getInstance().getOcrDataSubject().onNext(IncodeWelcome.OCRData.createEmpty())
            branchCounter = (branchSeed + 59) % 128
        }
    }

    /**
     * The error is dropped; the screen simply finishes.
     */
    private fun onResultError(error: Throwable) {
        val next = branchCounter + 25
        branchSeed = next % 128
        finish()
    }

    /**
     * The result's content is not inspected, so any emission closes the screen, including the
     * USER_CANCELLED one published from the back dialog.
     */
    private fun finishOnResult(result: DocumentValidationResult) {
        branchCounter = (branchSeed + 83) % 128
        finish()
        val next = branchCounter + 15
        branchSeed = next % 128
        if (next % 2 == 0) {
            val unused = 41 / 0
        }
    }

    /**
     * Disposal happens before super.onDestroy, so the subscription is released even when the
     * superclass call fails.
     */
    override fun onDestroy() {
        branchCounter = (branchSeed + 25) % 128
        disposables.dispose()
        super.onDestroy()
        val next = branchCounter + 19
        branchSeed = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Holds the request codes, the counters shared by all instances, and the data and routines
     * that turn stored character arrays into the strings used as Intent actions, types and extra
     * keys.
     */
    companion object ActivityLauncher2 {

        /**
         * The two request codes differ only so that results can be told apart; onActivityResult
         * currently treats both the same way.
         */
        private const val REQUEST_CODE_PHOTO_LIBRARY = 44
        private const val REQUEST_CODE_PICK_FILE = 45

        // Counters driving the obfuscated control flow
        private var branchSeed = 1
        private var branchCounter = 0

        /**
         * Source buffer for decodeString, which copies a slice of it given an offset and a length.
         */
        private lateinit var encodedChars: CharArray
        /**
         * Substitution grid read by decodeCipherString as rows of cipherKeyWidth characters.
         */
        private lateinit var cipherTable: CharArray
        /**
         * Grid width, set to 6 by initCipherData. A character code c maps to row c / 6 and column
         * c % 6, so for example 14 lands at row 2, column 2.
         */
        private var cipherKeyWidth = '\u0000'

        /**
         * Separate counters and a separate buffer used only by start and decodeLauncherString.
         */
        private var launcherBranchCounter = 0
        private var launcherBranchSeed = 1
        private var launcherEncodedChars = charArrayOf()

        /**
         * initCipherData must run first, because the decode call right after it reads the lateinit
         * arrays, which would otherwise be unassigned.
         */
        init {
            initCipherData()
            decodeString(false, intArrayOf(), "").intern()
            branchCounter = (branchSeed + 35) % 128
        }

        internal fun initCipherData() {
            encodedChars = charArrayOf()
            cipherTable = charArrayOf()
            cipherKeyWidth = '\u0006'
        }

        /**
         * Static entry point that puts three extras and starts the activity with startActivity,
         * not for a result. The outcome therefore reaches callers only through the validation
         * subject.
         */
        @JvmStatic
        fun start(context: Context, activityClass: Class<out BaseValidationActivity>?, documentType: DocumentType, openTutorial: Boolean) {
            val intent = Intent(context, SelectDocumentSourceActivity::class.java)
            intent.putExtra(decodeLauncherString(false, intArrayOf(), "").intern(), documentType)
            intent.putExtra(decodeLauncherString(false, intArrayOf(), "").intern(), activityClass)
            intent.putExtra(decodeLauncherString(true, intArrayOf(), "").intern(), openTutorial)
            context.startActivity(intent)
            val next = launcherBranchSeed + 91
            launcherBranchCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes a string stored in encodedChars: unmasks, rotates, optionally reverses and shifts it
        private fun decodeString(reverse: Boolean, params: IntArray, mask: String?): String {
            val maskBytes = mask?.let { (it as java.lang.String).getBytes("") }
            synchronized(SharedState.lock) {
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encodedChars, offset, chars, 0, length)
                if (maskBytes != null) {
                    val decoded = CharArray(length)
                    SharedState.index = 0
                    var previous = '\u0000'
                    while (SharedState.index < length) {
                        val position = SharedState.index
                        if (maskBytes[position] == 1.toByte()) {
                            // Each output char is twice the stored code minus the previous output,
                            // plus 1 where the mask byte is 1. For stored [50, 60] with mask [0,
                            // 1], the outputs are 100, then 120 + 1 - 100 = 21.
                            decoded[position] = ((chars[position].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            decoded[position] = ((chars[position].code shl 1) - previous.code).toChar()
                        }
                        previous = decoded[position]
                        SharedState.index = position + 1
                    }
                    chars = decoded
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // This is a left rotation by rotation places. For "abcde" with rotation 2,
                    // split is 3: "ab" moves to the end and "cde" to the front, giving "cdeab".
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    SharedState.index = 0
                    while (SharedState.index < length) {
                        val position = SharedState.index
                        reversed[position] = chars[length - position - 1]
                        SharedState.index = position + 1
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    SharedState.index = 0
                    while (SharedState.index < length) {
                        val position = SharedState.index
                        // Uses params[2], the same value as shift, so every char moves down by
                        // shift.
                        chars[position] = (chars[position].code - params[2]).toChar()
                        SharedState.index = position + 1
                    }
                }
                return String(chars)
            }
        }

        // Decodes a string with the pair substitution table cipherTable, then removes the XOR mask
        private fun decodeCipherString(key: Byte, encoded: String, length: Int): String {
            val input = encoded.toCharArray()
            synchronized(CipherState.lock) {
                val table = cipherTable
                val width = cipherKeyWidth.code
                val output = CharArray(length)
                val pairedLength: Int
                if (length % 2 != 0) {
                    pairedLength = length - 1
                    output[pairedLength] = (input[pairedLength].code - key).toChar()
                } else {
                    pairedLength = length
                }
                if (pairedLength > 1) {
                    CipherState.index = 0
                    while (CipherState.index < pairedLength) {
                        CipherState.first = input[CipherState.index].code
                        CipherState.second = input[CipherState.index + 1].code
                        if (CipherState.first == CipherState.second) {
                            output[CipherState.index] = (CipherState.first - key).toChar()
                            output[CipherState.index + 1] = (CipherState.second - key).toChar()
                        } else {
                            CipherState.firstRow = CipherState.first / width
                            CipherState.firstColumn = CipherState.first % width
                            CipherState.secondRow = CipherState.second / width
                            CipherState.secondColumn = CipherState.second % width
                            // When both codes share a column, each row moves up one, wrapping.
                            // With width 6, codes 8 (row 1, column 2) and 20 (row 3, column 2)
                            // become rows 0 and 2, so the chars come from table indices 2 and 14.
                            if (CipherState.firstColumn == CipherState.secondColumn) {
                                CipherState.firstRow = (CipherState.firstRow + width - 1) % width
                                CipherState.secondRow = (CipherState.secondRow + width - 1) % width
                                val firstIndex = CipherState.firstRow * width + CipherState.firstColumn
                                val secondIndex = CipherState.secondRow * width + CipherState.secondColumn
                                val position = CipherState.index
                                output[position] = table[firstIndex]
                                output[position + 1] = table[secondIndex]
                            } else if (CipherState.firstRow == CipherState.secondRow) {
                                CipherState.firstColumn = (CipherState.firstColumn + width - 1) % width
                                CipherState.secondColumn = (CipherState.secondColumn + width - 1) % width
                                val firstIndex = CipherState.firstRow * width + CipherState.firstColumn
                                val secondIndex = CipherState.secondRow * width + CipherState.secondColumn
                                val position = CipherState.index
                                output[position] = table[firstIndex]
                                output[position + 1] = table[secondIndex]
                            } else {
                                // Otherwise the columns are swapped. With width 6, codes 7 (row 1,
                                // column 1) and 16 (row 2, column 4) read table indices 1*6+4 = 10
                                // and 2*6+1 = 13.
                                val firstIndex = CipherState.firstRow * width + CipherState.secondColumn
                                val secondIndex = CipherState.secondRow * width + CipherState.firstColumn
                                val position = CipherState.index
                                output[position] = table[firstIndex]
                                output[position + 1] = table[secondIndex]
                            }
                        }
                        CipherState.index += 2
                    }
                }
                for (i in 0 until length) {
                    output[i] = (output[i].code xor 0x359a).toChar()
                }
                return String(output)
            }
        }

        // Decodes a string stored in launcherEncodedChars, same scheme as decodeString
        private fun decodeLauncherString(reverse: Boolean, params: IntArray, mask: String?): String {
            val maskBytes = mask?.let { (it as java.lang.String).getBytes("") }
            synchronized(SharedState.lock) {
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(launcherEncodedChars, offset, chars, 0, length)
                if (maskBytes != null) {
                    val decoded = CharArray(length)
                    SharedState.index = 0
                    var previous = '\u0000'
                    while (SharedState.index < length) {
                        val position = SharedState.index
                        if (maskBytes[position] == 1.toByte()) {
                            decoded[position] = ((chars[position].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            decoded[position] = ((chars[position].code shl 1) - previous.code).toChar()
                        }
                        previous = decoded[position]
                        SharedState.index = position + 1
                    }
                    chars = decoded
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    SharedState.index = 0
                    while (SharedState.index < length) {
                        val position = SharedState.index
                        reversed[position] = chars[length - position - 1]
                        SharedState.index = position + 1
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    SharedState.index = 0
                    while (SharedState.index < length) {
                        val position = SharedState.index
                        chars[position] = (chars[position].code - params[2]).toChar()
                        SharedState.index = position + 1
                    }
                }
                return String(chars)
            }
        }
    }
}

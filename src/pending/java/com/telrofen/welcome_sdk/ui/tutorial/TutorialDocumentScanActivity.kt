/*
 * Shows a tutorial screen before scanning a document and hands the user on to a validation screen.
 * The companion `launch` puts the document type and validation class into the intent; `onCreate`
 * reads them back, subscribes to the shared document result stream and wires the continue button.
 * `onStart` reveals the button at once or after a two-second timer, depending on the SDK config.
 * Continuing launches the validation activity; any result or error on the stream closes this
 * screen. Backing out can publish a user-cancelled result.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.c.TutorialDocumentScanBinding
import com.telrofen.welcome_sdk.commons.utils.EventTracker
import com.telrofen.welcome_sdk.commons.utils.IntentExtras
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

import app.ui.ActivityLauncher2

import cipher.PairCipherState
import cipher.XorCipherState

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class TutorialDocumentScanActivity : BaseActivity() {

    private lateinit var binding: TutorialDocumentScanBinding

    private lateinit var documentType: DocumentType

    /**
     * Validation activity started on continue; read from the launch intent and passed on as is, so
     * it may be null.
     */
    private var validationClass: Class<out BaseValidationActivity>? = null

    /**
     * Set once the user has continued, so `onResume` knows the button was disabled and must be
     * re-enabled.
     */
    private var continueClicked = false

    /**
     * Copied from the SDK config in `onCreate`; chooses between an immediate and a timed button
     * reveal.
     */
    private var delayedStart = false
    private var slideUpAnimation: Animation? = null

    private val disposables = CompositeDisposable()

    // Shows the continue button with a slide-up animation if it is not visible yet
    private fun toggleContinueButton() {
        binding.btnContinue.run {
            // Checking visibility means the animation plays only the first time; later calls from
            // `onStart` leave a visible button alone.
            if (visibility != View.VISIBLE) {
                startAnimation(slideUpAnimation)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called from the timer callback so the reveal runs through the same visibility check as the
     * immediate path.
     */
    private fun revealButtonDelayed(activity: TutorialDocumentScanActivity) {
        activity.toggleContinueButton()
    }

    override fun onBackPressed() {
        // With confirmation skipped, the screen closes without publishing any result; otherwise
        // only the dialog's click publishes the cancellation.
        if (!isExitConfirmationSkipped()) {
            val activity = this
            showExitConfirmationDialog(
                DialogInterface.OnClickListener { di, i ->
                    onCancelDialogClicked(activity, di, i)
                }
            )
        } else {
            finish()
        }
    }

    private fun scheduleButtonReveal() {
        if (delayedStart) {
            val activity = this
            // The button appears only when this 2000 ms timer completes; nothing here keeps a
            // handle to it.
            Completable.timer(2000L, TimeUnit.MILLISECONDS)
                .n(Schedulers.c())
                .i(AndroidSchedulers.mainThread())
                .k {
                    revealButtonDelayed(activity)
                }
        } else {
            toggleContinueButton()
        }
    }

    /**
     * Emits the result on the SDK's document result stream; address statements also get an empty
     * OCR data item.
     */
    private fun publishResult(result: DocumentValidationResult) {
        IncodeWelcome.getInstance().getDocumentResultSubject().onNext(result)
        if (documentType == DocumentType.ADDRESS_STATEMENT) {
            IncodeWelcome.getInstance().getOcrDataSubject().onNext(IncodeWelcome.OCRData.createEmpty())
        }
    }

    fun btnContinueClicked() {
        // Disabled first so further taps cannot launch a second validation screen before this one
        // returns.
        binding.btnContinue.isEnabled = false
        EventTracker.trackContinueClicked(
            IncodeWelcome.getInstance().getSessionManager().getSession(),
            this
        )
        // The trailing null is passed for the launch's last argument; the validation class may
        // itself be null.
        BaseValidationActivity.launch(this, validationClass, documentType, null)
        continueClicked = true
    }

    /**
     * The name comes from the pair decoder; its length is 26 plus the touch slop shifted right by
     * eight bits.
     */
    override fun getScreenName(): String {
        return decodeString("", (ViewConfiguration.getTouchSlop() shr 8) + 26).intern()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialDocumentScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The type is read through the shared extras helper instead of a key read here.
        documentType = IntentExtras.getDocumentType(intent)
        // The extra's name comes from the pair decoder, 21 characters long plus the result of an
        // index search in an empty string.
        validationClass = intent.getSerializableExtra(
            decodeString("", TextUtils.lastIndexOf("", '0') + 21).intern()
        ) as Class<out BaseValidationActivity>?
        EventTracker.trackScreenOpened(
            IncodeWelcome.getInstance().getSessionManager().getSession(),
            this
        )
        // Read once per creation, so a config change takes effect only for a newly created screen.
        delayedStart = IncodeWelcome.getInstance().getConfig().isContinueButtonDelayed()
        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.onboard_sdk_slide_up)
        val activity = this
        // Both a result and an error on the stream close this screen, so any later validation
        // outcome also dismisses the tutorial.
        disposables.c(
            IncodeWelcome.getInstance().getDocumentResultSubject()
                .L(AndroidSchedulers.mainThread())
                .U(
                    { result -> onResultReceived(activity, result) },
                    { e -> onResultError(activity, e) }
                )
        )
        binding.btnContinue.setOnClickListener { view -> onContinueButtonClick(activity, view) }
    }

    override fun onDestroy() {
        // Clears the subscriptions before the base class tears the activity down.
        disposables.d()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        // Only re-enabled after a continue click, since that click is the only place here that
        // disables it.
        if (continueClicked) {
            binding.btnContinue.isEnabled = true
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the validation screen can schedule another
        // reveal; the visibility check keeps it from replaying.
        scheduleButtonReveal()
    }

    companion object Launcher {

        /**
         * These four characters are the round keys used by the pair decoder.
         */
        private const val keyFirst = 0x8869.toChar()
        private const val keySecond = 0x3659.toChar()
        private const val keyThird = 0x0e8d.toChar()
        private const val keyFourth = 0xea29.toChar()

        // Key mixed into every decoded character of the launch extras' names
        private val xorKey: Long = -8456862959396076432L
        // Encoded characters the launch extras' names are read from
        private val encodedChars: CharArray = charArrayOf()

        @JvmStatic
        private fun onContinueButtonClick(activity: TutorialDocumentScanActivity, view: View) {
            activity.btnContinueClicked()
        }

        @JvmStatic
        private fun onResultReceived(activity: TutorialDocumentScanActivity, result: DocumentValidationResult) {
            activity.finish()
        }

        @JvmStatic
        private fun onResultError(activity: TutorialDocumentScanActivity, e: Throwable) {
            activity.finish()
        }

        /**
         * Dialog and button index are ignored: any click on the dialog cancels.
         */
        @JvmStatic
        private fun onCancelDialogClicked(activity: TutorialDocumentScanActivity, di: DialogInterface, i: Int) {
            activity.publishResult(DocumentValidationResult(ResultCode.USER_CANCELLED))
            activity.finish()
        }

        // Decodes an obfuscated string by reversing a 16-round block cipher over character pairs
        private fun decodeString(encrypted: String, length: Int): String {
            val source = encrypted.toCharArray()
            // The lock guards the shared index in `PairCipherState`, which each call resets to
            // zero and advances.
            return synchronized(PairCipherState.lock) {
                val decoded = CharArray(source.size)
                PairCipherState.index = 0
                val pair = CharArray(2)
                // Each step consumes two characters, so the input length must be even and no
                // smaller than `length`.
                while (PairCipherState.index < source.size) {
                    var pos = PairCipherState.index
                    pair[0] = source[pos]
                    pos++
                    pair[1] = source[pos]
                    // Each round lowers `sum` by 40503 in Int arithmetic, so the sum goes from
                    // 58224 to 17721, then -22782, and so on over the 16 rounds.
                    var sum = 58224
                    for (round in 0 until 16) {
                        val second = pair[1].code
                        val first = pair[0].code
                        // Each half is updated from the other and the round sum; `toChar` keeps
                        // only the low 16 bits of the Int result.
                        val newSecond = (second - ((first + sum) xor ((first shl 4) + keyThird.code)
                                xor ((first ushr 5) + keyFirst.code))).toChar()
                        pair[1] = newSecond
                        val mixed = (newSecond.code + sum) xor ((newSecond.code shl 4) + keySecond.code)
                        pair[0] = (first - (((newSecond.code ushr 5) + keyFourth.code) xor mixed)).toChar()
                        sum -= 40503
                    }
                    val outPos = PairCipherState.index
                    decoded[outPos] = pair[0]
                    decoded[outPos + 1] = pair[1]
                    PairCipherState.index = outPos + 2
                }
                // Only the first `length` characters are kept, so `length` cannot exceed the
                // decoded size.
                String(decoded, 0, length)
            }
        }

        // Decodes an obfuscated string by XOR with a position-dependent key
        private fun decodeString(length: Int, offset: Int, key: Char): String {
            // The lock guards the shared index in `XorCipherState`, which is reset on each call.
            return synchronized(XorCipherState.lock) {
                val decoded = CharArray(length)
                XorCipherState.index = 0
                while (XorCipherState.index < length) {
                    val pos = XorCipherState.index
                    // Each character is XORed with its position times `xorKey` and with `key`,
                    // then cut to 16 bits; at position 0 the position term is zero, so only `key`
                    // applies.
                    decoded[pos] = (encodedChars[offset + pos].code.toLong() xor (pos * xorKey)
                            xor key.code.toLong()).toInt().toChar()
                    XorCipherState.index = pos + 1
                }
                String(decoded)
            }
        }

        @JvmStatic
        fun launch(
            context: Context,
            validationClass: Class<out BaseValidationActivity>?,
            type: DocumentType
        ) {
            val intent = Intent(context, TutorialDocumentScanActivity::class.java)
            // The length becomes 18 plus the sign of this packed position (-1, 0 or 1); the offset
            // is 20 minus the sign of the scroll friction.
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            intent.putExtra(decodeString(
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 18,
                20 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                (TextUtils.indexOf("", '0', 0, 0) + 39441).toChar()
            ).intern(), type)
            // The length is 20 minus the touch slop shifted right eight bits; the key character is
            // the thread priority plus 20, shifted right six bits.
            intent.putExtra(decodeString(
                20 - (ViewConfiguration.getTouchSlop() shr 8),
                35 - MotionEvent.axisFromString(""),
                ((Process.getThreadPriority(0) + 20) shr 6).toChar()
            ).intern(), validationClass)
            // The intent is started through the shared launcher helper rather than
            // `context.startActivity`.
            ActivityLauncher2.launchIntent(context, intent)
        }
    }
}

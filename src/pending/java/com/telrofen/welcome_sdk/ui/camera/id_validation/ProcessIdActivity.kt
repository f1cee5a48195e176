/*
 * Hosts the ID-processing step. start puts two extras into an Intent and launches the activity,
 * and onCreate reads an ID category and an auto-advance flag from its intent and hands them to the
 * presenter. The presenter is filled in by inject, so onCreate must build the component and inject
 * before it calls setAutoAdvance and load. The presenter either closes the screen through
 * closeScreen or opens another activity, whose result returns through onActivityResult. Extra keys
 * and the screen name are produced at run time by the two companion decoders, which write
 * lock-guarded shared state that ProcessIdPresenter also uses.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.ui.BaseActivity
import SharedState.DecodeState
import SharedState.DecodeState3

class ProcessIdActivity : BaseActivity(), ProcessIdView {

    /**
     * Set by inject in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ProcessIdPresenter

    override fun closeScreen() {
        finish()
    }

    override val screenName: String
        get() = decodeString("", 751 - TextUtils.indexOf("", "")).intern()

    override val isBackEnabled: Boolean
        get() = false

    /**
     * Any returned result ends this screen, but only RESULT_OK publishes the presenter's result
     * first. Any other code closes the screen without publishing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            presenter.finishWithResult()
        }
        closeScreen()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboard_sdk_activity_process_id)
        // The activity itself is passed to processIdModule, wrapped in ProcessIdViewRef, as the
        // presenter's view.
        ProcessIdComponent_Impl.builder()
            .appComponent(IncodeWelcome.getInstance().getAppComponent())
            .processIdModule(ProcessIdViewRef(this))
            .build()
            .inject(this)
        // A missing extra gives null, which is not equal to SECOND, so load receives false.
        val idCategory = intent.getSerializableExtra(decodeString("", (ViewConfiguration.getScrollBarSize() shr 8) + 53359).intern()) as IdCategory?
        presenter.apply {
            // If the intent lacks the flag, the default of true keeps auto-advance on.
            setAutoAdvance(intent.getBooleanExtra(decodeString("", java.lang.Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 28).intern(), true))
            // Only IdCategory.SECOND makes load process the second capture.
            load(idCategory == IdCategory.SECOND)
        }
    }

    /**
     * Holds the launch entry point and the two string decoders used for this class's extra keys
     * and screen name.
     */
    companion object ProcessIdLauncher {

        // Key of the XOR string cipher
        private const val STRING_KEY = -6888499137269821860L

        // Keys of the block string cipher
        private const val BLOCK_KEY_A = '\u47ea'
        private const val BLOCK_KEY_B = '\u6657'
        private const val BLOCK_KEY_C = '\u5829'
        private const val BLOCK_KEY_D = '\ua9a9'

        @JvmStatic
        fun start(context: Context, processId: ProcessId) {
            // The first extra carries the summary-screen flag and the second carries the ID
            // category that onCreate casts back to IdCategory.
            val intent = Intent(context, ProcessIdActivity::class.java).apply {
                putExtra(decodeBlockString("", (android.os.Process.getThreadPriority(0) + 20 shr 6) + 20).intern(), processId.isEnabledIdSummaryScreen())
                putExtra(decodeBlockString("", Drawable.resolveOpacity(0, 0) + 15).intern(), processId.idCategory)
            }
            context.startActivity(intent)
        }

        // Decodes an encrypted string literal by XOR with the position and the keys
        private fun decodeString(string: String, key: Int): String {
            val dataChars = string.toCharArray()
            synchronized(DecodeState3.lock) {
                DecodeState3.key = key
                val resultChars = CharArray(dataChars.size)
                DecodeState3.index = 0
                while (DecodeState3.index < dataChars.size) {
                    val index = DecodeState3.index
                    // At index 0 the key term is 0, so only STRING_KEY changes the first char.
                    // toInt().toChar() keeps the low 16 bits.
                    resultChars[index] = (dataChars[index].code.toLong() xor (DecodeState3.key * index).toLong() xor STRING_KEY).toInt().toChar()
                    DecodeState3.index++
                }
                return String(resultChars)
            }
        }

        // Decodes an encrypted string literal two chars at a time and cuts it to the given length
        private fun decodeBlockString(string: String, length: Int): String {
            val dataChars = string.toCharArray()
            synchronized(DecodeState.lock) {
                val resultChars = CharArray(dataChars.size)
                DecodeState.index = 0
                val stringPair = CharArray(2)
                while (DecodeState.index < dataChars.size) {
                    stringPair[0] = dataChars[DecodeState.index]
                    stringPair[1] = dataChars[DecodeState.index + 1]
                    var mask = 58224
                    repeat(16) {
                        val high = stringPair[1].code
                        val low = stringPair[0].code
                        // The second char is updated first, and the first char's update uses the
                        // new second char, so the two steps cannot be swapped.
                        val newHigh = (high - ((low + mask) xor ((low shl 4) + BLOCK_KEY_C.code) xor ((low ushr 5) + BLOCK_KEY_D.code))).toChar()
                        stringPair[1] = newHigh
                        val mixed = (newHigh.code + mask) xor ((newHigh.code shl 4) + BLOCK_KEY_A.code)
                        stringPair[0] = (low - (((newHigh.code ushr 5) + BLOCK_KEY_B.code) xor mixed)).toChar()
                        mask -= 40503
                    }
                    resultChars[DecodeState.index] = stringPair[0]
                    resultChars[DecodeState.index + 1] = stringPair[1]
                    DecodeState.index += 2
                }
                // Decoded chars beyond length are dropped.
                return String(resultChars, 0, length)
            }
        }
    }
}

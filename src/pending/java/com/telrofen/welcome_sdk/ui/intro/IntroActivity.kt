/*
 * Shows a consent screen that lists the intro checks passed in through the launching Intent, keeps
 * a checkbox state for each one and enables Continue once every box is ticked or the SDK config
 * already reports consent. Continue emits SUCCESS on the IncodeWelcome result subject, and
 * cancelling from the back-press dialog emits USER_CANCELLED; both then finish the activity.
 * launchIntro writes the check list under a key that is decoded at run time, and onCreate reads it
 * back under a key decoded by the other decoder in the companion. The two decoders run under their
 * cipher-state locks because they keep loop variables in shared objects.
 */
package com.telrofen.welcome_sdk.ui.intro

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.signature_form_binding
import com.telrofen.welcome_sdk.commons.ui.checkbox.CheckboxRecyclerViewAdapter
import com.telrofen.welcome_sdk.commons.utils.EventTracker
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.IntroChecks
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.util.Arrays
import kotlin.math.sign
import stringcipher.IndexCipherState
import stringcipher.PairCipherState
import app.ui.ViewDebouncer

/**
 * Each screen instance reports its own events through getEventSource() and ends the flow by
 * emitting exactly one result code before finishing.
 */
internal class IntroActivity : BaseActivity() {

    private lateinit var binding: signature_form_binding
    /**
     * Kept in a field because the item decoration reads it on every layout pass, long after
     * onCreate has returned.
     */
    private var topPadding = 0

    private var consentGiven = false
    /**
     * Holds one flag per intro check, indexed by adapter position, so its size must match the list
     * given to the adapter.
     */
    private lateinit var checkedStates: BooleanArray

    /**
     * The key and length are computed from platform calls each time the name is requested, and the
     * decoded name is interned.
     */
    override fun getScreenName(): String = decodePairString(
        (39 - TextUtils.indexOf("", "", 0, 0)).toByte(),
        "",
        (ViewConfiguration.getLongPressTimeout() shr 16) + 5
    ).intern()

    /**
     * The back press only opens the proceed dialog, and onCancelClick runs only if the user
     * cancels there.
     */
    override fun onBackPressed() = showProceedDialog(this::onCancelClick)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = signature_form_binding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        EventTracker.trackEvent(getEventSource(), Event.INTRO)

        // A missing extra gives an empty list, which yields zero checkboxes, so the Continue
        // button's state then rests on consentGiven alone.
        val introChecks =
            intent.getSerializableExtra(
                decodePairString(
                    (10 - (android.os.Process.myTid() shr 22)).toByte(),
                    "",
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 16
                ).intern()
            ) as ArrayList<IntroChecks>?
                ?: ArrayList()

        checkedStates = BooleanArray(introChecks.size)
        Arrays.fill(checkedStates, false)

        // Resolves each check's string resource once, and this array's size also tells the
        // decoration which row is last.
        val checks = Array(introChecks.size) {
            resources.getString(
                introChecks[it].introCheckResId)
        }
        topPadding =
            resources.getDimensionPixelSize(R.dimen.onboard_sdk_user_consent_list_item_top_padding)
        with(binding.introModulesList) {
            setHasFixedSize(true)
            addItemDecoration(object :
                RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item gets top padding, the last one also gets bottom padding
                    outRect.top = topPadding
                    val position = parent.getChildAdapterPosition(view)
                    // With three checks, positions 0 to 2 all get top padding, and only position 2
                    // also gets bottom padding.
                    if (position == checks.size - 1) {
                        outRect.bottom = topPadding
                    }
                }
            })
            // The adapter calls back with the tapped position, which indexes straight into
            // checkedStates.
            adapter = CheckboxRecyclerViewAdapter(checks) { itemView: View?, position: Int ->
                onItemToggled(
                    itemView, position)
            }
            // Prior consent from the global config enables Continue before any box is ticked.
            consentGiven = IncodeWelcome.getInstance().getConfig().isConsentGiven()
            binding.continueButton.isEnabled = consentGiven
        }

        binding.continueButton.setOnClickListener {
            onContinueClick()
        }
    }

    /**
     * Records the activity, then reports success and closes, in that order.
     */
    private fun onContinueClick() {
        ViewDebouncer.disableBriefly(binding.continueButton)
        EventTracker.trackActivity(getEventSource(), this)
        finishWithSuccess()
    }

    /**
     * Matches the dialog click-listener signature, and the dialog and id arguments are ignored.
     */
    private fun onCancelClick(dialog: DialogInterface?, id: Int) {
        EventTracker.trackEvent(getEventSource(), Event.CLOSE_INTRO)
        IncodeWelcome.getInstance().getResultSubject().onNext(
            ResultCode.USER_CANCELLED)
        finish()
    }

    private fun finishWithSuccess() {
        IncodeWelcome.getInstance().getResultSubject().onNext(
            ResultCode.SUCCESS)
        finish()
    }

    /**
     * Stops at the first unticked box and returns true for an empty array.
     */
    private fun allChecked(): Boolean {
        checkedStates.forEach {
            if (!it) return false
        }

        return true
    }

    /**
     * Each tap flips the stored flag, so a second tap on the same row unticks it again.
     */
    private fun onItemToggled(
        itemView: View?,
        position: Int,
    ) {
        checkedStates[position] = !checkedStates[position]

        // With three checks and no prior consent, Continue turns on after the third distinct box
        // is ticked and turns off again if any of them is unticked.
        binding.continueButton.isEnabled = consentGiven || allChecked()
    }

    /**
     * Holds the launcher and the two string decoders, whose tables and flags are shared by every
     * instance.
     */
    companion object IntroLauncher {
        private var pairTable: CharArray = charArrayOf()
        /**
         * Table width, used both as the divisor for rows and columns and as the wrap modulus.
         */
        private var pairTableWidth: Char = '\u0006'

        private var indexTable: CharArray = charArrayOf()
        private var indexShift = 266
        /**
         * These flags choose which input decodeIndexString reads: bytes first, then chars,
         * otherwise ints.
         */
        private var decodeFromChars = true
        private var decodeFromBytes = true

        /**
         * Runs one pair decode when the companion is first initialised and discards the result.
         */
        init {
            decodePairString(
                (10 - ExpandableListView.getPackedPositionType(0L)).toByte(),
                "",
                16 - TextUtils.getOffsetBefore("", 0)
            ).intern()
        }

        @JvmStatic
        fun launchIntro(
            context: Context,
            introChecks: ArrayList<IntroChecks>,
        ) {
            val intent = Intent(
                context,
                IntroActivity::class.java)
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            // The key must decode to the same name that onCreate looks up, or the activity finds
            // no checks.
            intent.putExtra(
                decodeIndexString(null, null, 128 - elapsedCpuTime.sign, "")
                    .intern(),
                introChecks
            )
            context.startActivity(intent)
        }

        // Decodes an obfuscated string by substituting character pairs through a square table
        private fun decodePairString(key: Byte, encoded: String, length: Int): String {
            val chars = encoded.toCharArray()
            // The loop keeps its index, characters, rows and columns in PairCipherState, so the
            // lock keeps concurrent decodes from overwriting each other's state.
            synchronized(PairCipherState.lock) {
                val table = pairTable
                val width = pairTableWidth.code
                val result = CharArray(length)
                val pairedLength: Int
                // For an odd length such as 5, the pairs are (0,1) and (2,3), and character 4 is
                // only shifted down by key.
                if (length % 2 != 0) {
                    pairedLength = length - 1
                    result[pairedLength] = (chars[pairedLength].code - key).toChar()
                } else {
                    pairedLength = length
                }
                if (pairedLength > 1) {
                    PairCipherState.index = 0
                    while (PairCipherState.index < pairedLength) {
                        PairCipherState.first = chars[PairCipherState.index]
                        PairCipherState.second = chars[PairCipherState.index + 1]
                        // A pair of identical characters skips the table and is shifted down by
                        // key.
                        if (PairCipherState.first == PairCipherState.second) {
                            result[PairCipherState.index] = (PairCipherState.first.code - key).toChar()
                            result[PairCipherState.index + 1] = (PairCipherState.second.code - key).toChar()
                        } else {
                            // Each code is split into row and column: with width 6, code 13 is row
                            // 2, column 1.
                            PairCipherState.firstRow = PairCipherState.first.code / width
                            PairCipherState.firstColumn = PairCipherState.first.code % width
                            PairCipherState.secondRow = PairCipherState.second.code / width
                            PairCipherState.secondColumn = PairCipherState.second.code % width
                            // In the same column, both rows step back by one and wrap. With width
                            // 6, codes 7 and 13 become rows 0 and 1, which gives table indexes 1
                            // and 7.
                            if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                                PairCipherState.firstRow = (PairCipherState.firstRow + width - 1) % width
                                PairCipherState.secondRow = (PairCipherState.secondRow + width - 1) % width
                                val firstIndex = PairCipherState.firstRow * width + PairCipherState.firstColumn
                                val secondIndex = PairCipherState.secondRow * width + PairCipherState.secondColumn
                                val position = PairCipherState.index
                                result[position] = table[firstIndex]
                                result[position + 1] = table[secondIndex]
                            } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                                PairCipherState.firstColumn = (PairCipherState.firstColumn + width - 1) % width
                                PairCipherState.secondColumn = (PairCipherState.secondColumn + width - 1) % width
                                val firstIndex = PairCipherState.firstRow * width + PairCipherState.firstColumn
                                val secondIndex = PairCipherState.secondRow * width + PairCipherState.secondColumn
                                val position = PairCipherState.index
                                result[position] = table[firstIndex]
                                result[position + 1] = table[secondIndex]
                            } else {
                                val firstIndex = PairCipherState.firstRow * width + PairCipherState.secondColumn
                                val secondIndex = PairCipherState.secondRow * width + PairCipherState.firstColumn
                                val position = PairCipherState.index
                                result[position] = table[firstIndex]
                                result[position + 1] = table[secondIndex]
                            }
                        }
                        PairCipherState.index += 2
                    }
                }
                // Every output character, including the unpaired last one, is XORed with the same
                // constant after the table step.
                for (k in 0 until length) {
                    result[k] = (result[k].code xor 0x359a).toChar()
                }
                return String(result)
            }
        }

        // Decodes an obfuscated string by reading table entries in reverse order
        private fun decodeIndexString(ints: IntArray?, text: String?, offset: Int, bytesSource: String?): String {
            val bytes = bytesSource?.toByteArray(charset(""))
            val chars = text?.toCharArray()
            // Each branch fills the output back to front, so for a length of 3, position 0 comes
            // from input element 2 and position 2 from element 0. The table entry then has shift
            // subtracted.
            synchronized(IndexCipherState.lock) {
                val table = indexTable
                val shift = indexShift
                // With both flags as initialised, this byte branch is taken, and bytes are offset
                // upward.
                if (decodeFromBytes) {
                    IndexCipherState.length = bytes!!.size
                    val result = CharArray(IndexCipherState.length)
                    IndexCipherState.index = 0
                    while (IndexCipherState.index < IndexCipherState.length) {
                        val position = IndexCipherState.index
                        result[position] =
                            (table[bytes[IndexCipherState.length - 1 - position] + offset].code - shift).toChar()
                        IndexCipherState.index = position + 1
                    }
                    return String(result)
                }
                // Characters and ints index the table at their value minus offset, unlike bytes,
                // which add it.
                if (decodeFromChars) {
                    IndexCipherState.length = chars!!.size
                    val result = CharArray(IndexCipherState.length)
                    IndexCipherState.index = 0
                    while (IndexCipherState.index < IndexCipherState.length) {
                        val position = IndexCipherState.index
                        result[position] =
                            (table[chars[IndexCipherState.length - 1 - position].code - offset].code - shift).toChar()
                        IndexCipherState.index = position + 1
                    }
                    return String(result)
                }
                IndexCipherState.length = ints!!.size
                val result = CharArray(IndexCipherState.length)
                IndexCipherState.index = 0
                while (IndexCipherState.index < IndexCipherState.length) {
                    val position = IndexCipherState.index
                    result[position] =
                        (table[ints[IndexCipherState.length - 1 - position] - offset].code - shift).toChar()
                    IndexCipherState.index = position + 1
                }
                return String(result)
            }
        }
    }
}

/*
 * The wallet's number keyboard, drawn inside the page instead of the system keyboard: keys 1-9, 0,
 * delete and an OK key. bindNumOnlyKeyboard binds it to an EditText (the system keyboard stays
 * hidden for that field); each key edits the text at the field's selection. The OK key takes its
 * look from the registered IWalletNumKeyboardConfig (or its defaults), shows the "empty" colours
 * while the bound field is empty, and tells the field it is done (IME_ACTION_DONE).
 */
package com.didi.payment.wallet_ui.keyboard

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.keyboard.config.IWalletNumKeyboardConfig
import router.UrlRouter

open class WalletNumKeyboard(
    context: Context,
    targetView: View? = null,
    targetWindow: Window? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** For layouts: a keyboard with no target view or window. */
    constructor(context: Context, attrs: AttributeSet?) : this(context, null, null, attrs, 0)

    companion object {
        const val KEY_DELETE = "⌫"
        const val KEY_OK = "OK"

        val config: IWalletNumKeyboardConfig =
            UrlRouter.load(IWalletNumKeyboardConfig::class.java).get() as IWalletNumKeyboardConfig?
                ?: object : IWalletNumKeyboardConfig {}
    }

    private var editText: EditText? = null
    private var bindType = 0
    private var selectedMyself = false

    @ColorInt
    private var okTextBg: Int = config.okTextBg

    @ColorInt
    private var okBtnTextColor: Int = config.okBtnTextColor

    private val okKey: TextView

    private val emptyWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = refreshOkKey()
    }

    init {
        orientation = HORIZONTAL
        // The keys are the only input of the bound field, so the system keyboard is kept away.
        targetWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val digits = LinearLayout(context).apply { orientation = VERTICAL }
        listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("", "0", KEY_DELETE))
            .forEach { row ->
                val line = LinearLayout(context).apply { orientation = HORIZONTAL }
                row.forEach { label -> line.addView(newKey(label), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
                digits.addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        addView(digits, LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f))
        okKey = newKey(KEY_OK).apply { textSize = config.okTextSize / resources.displayMetrics.scaledDensity }
        addView(okKey, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        refreshOkKey()
    }

    private fun newKey(label: String): TextView = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(0, pad, 0, pad)
        isEnabled = label.isNotEmpty()
        setOnClickListener { onKey(label) }
    }

    private fun onKey(label: String) {
        val field = editText ?: return
        val text = field.text ?: return
        var start = field.selectionStart.coerceAtLeast(0)
        var end = field.selectionEnd.coerceAtLeast(0)
        if (start > end) start = end.also { end = start }
        when (label) {
            KEY_OK -> {
                field.onEditorAction(EditorInfo.IME_ACTION_DONE)
                return
            }
            KEY_DELETE -> when {
                start != end -> text.delete(start, end)
                start > 0 -> text.delete(start - 1, start)
            }
            else -> text.replace(start, end, label)
        }
        // With selection kept by the keyboard, the cursor always goes back to the end of the text
        // (formatting watchers may have rewritten it).
        if (selectedMyself) {
            field.setSelection(field.text?.length ?: 0)
        }
    }

    private fun refreshOkKey() {
        val empty = editText?.text.isNullOrEmpty()
        okKey.setBackgroundColor(if (empty) config.okTextBgEmpty else okTextBg)
        okKey.setTextColor(if (empty) config.okTextColorEmpty else okBtnTextColor)
    }

    /** Binds the keyboard to this field: its keys edit it and the system keyboard stays hidden. */
    open fun bindNumOnlyKeyboard(editText: EditText) {
        this.editText?.removeTextChangedListener(emptyWatcher)
        this.editText = editText
        editText.showSoftInputOnFocus = false
        editText.addTextChangedListener(emptyWatcher)
        refreshOkKey()
    }

    /** The kind of input the bound field takes (the callers bind their fields with 3). */
    open fun changeBindType(editText: EditText, type: Int) {
        if (editText === this.editText) {
            bindType = type
        }
    }

    fun getBindType(): Int = bindType

    /** True: the keyboard puts the cursor at the end of the text after each key. */
    open fun setSetSelectedMyself(selectedMyself: Boolean) {
        this.selectedMyself = selectedMyself
    }

    open fun setOkTextBg(@ColorInt color: Int) {
        okTextBg = color
        refreshOkKey()
    }

    open fun setOkBtnTextColor(@ColorInt color: Int) {
        okBtnTextColor = color
        refreshOkKey()
    }
}

/*
 * Provides a reason text box with a live character counter, an optional confirm button and an icon
 * that shows only while the box is empty. All updates run from one text watcher: each edit toggles
 * the icon, forwards the text to textChangeListener, enables the button when linkage is on and
 * redraws the counter against maxLength. The character limit is enforced by an input filter, so
 * maxLength and the filter stay in step only when changed through setMaxLen. Width is always
 * forced to the screen width, whatever the parent offers.
 */
package com.didi.payment.commonsdk.commonview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.commonsdk.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton

@SuppressLint("ClickableViewAccessibility")
class ReasonInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    var inputClickListener : (() -> Unit)? = null

    var textChangeListener : ((String?) -> Unit)? = null

    var maxLength = 500

    /**
     * When true, every edit enables the button for non-empty text and disables it for empty text;
     * configButton can turn this off.
     */
    var isLinkageButton = true

    var mEditText: EditText? = null

    private var mNumberTv: TextView? = null

    var mButton: WalletButton? = null

    private var inputIcon: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.reason_input_view, this, true)

        mEditText = findViewById(R.id.et_input)
        mNumberTv = findViewById(R.id.tv_number)
        mButton = findViewById(R.id.confirm_btn)
        inputIcon = findViewById(R.id.input_icon)

        mEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                inputIcon?.visibility = if (s?.length == 0) View.VISIBLE else View.GONE
                textChangeListener?.invoke(s?.toString())
                // A null Editable gives null != 0, which counts as non-empty and enables the
                // button.
                if (isLinkageButton) mButton?.isEnabled = s?.length != 0
                s?.let {
                    val content = it.toString()
                    val number = content.length
                    // Shows used and allowed characters, for example 120 typed with the default
                    // limit gives "120/500".
                    mNumberTv?.text = String.format("%d/%d", number, maxLength)
                    // Reaching the limit switches the counter to a different color; the filter
                    // keeps the length from going past it.
                    if (number >= maxLength) {
                        mNumberTv?.setTextColor(Color.parseColor("#FF4060"))
                    } else {
                        mNumberTv?.setTextColor(Color.parseColor("#9DA1AB"))
                    }
                }
            }
        })

        mEditText?.setOnClickListener {
            inputClickListener?.invoke()
        }
        // The filter captures maxLength at this moment, so later direct assignments to maxLength
        // change only the counter text, not the real limit.
        mEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        mNumberTv?.text = "0/$maxLength"
        // Keep the parent from intercepting touches while the input is being touched
        mEditText?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_DOWN -> {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still moves the cursor,
            // takes focus and fires the click listener.
            false
        }
    }

    /**
     * Null for isConfirmShow or isButtonEnable behaves like true, since only an explicit false is
     * checked.
     */
    fun configButton(isConfirmShow: Boolean? = true, confirmText: CharSequence? = null, isButtonEnable: Boolean? = true, confirmListener: View.OnClickListener? = null) {
        if (isConfirmShow == false) {
            mButton?.visibility = View.GONE
        } else {
            mButton?.configButton(confirmText,confirmListener)
        }

        if (isButtonEnable == false) {
            mButton?.isEnabled = true
            // With linkage off, later text changes no longer touch the button's enabled state.
            isLinkageButton = false
        }
    }

    fun getInput(): String {
        return mEditText?.text?.toString() ?: ""
    }

    fun setEditTextHint(hintStr: String) {
        mEditText?.hint = hintStr
    }

    /**
     * Updates the counter text, the filter and maxLength together; the counter always restarts at
     * zero here, whatever text is present.
     */
    fun setMaxLen(maxLen: Int) {
        maxLength = maxLen
        mEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLen))
        mNumberTv?.text = "0/$maxLen"
    }

    // Always measure at the full screen width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        // The incoming width spec is discarded, so parent constraints and padding never change the
        // measured width.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(UiUtils.getScreenWidth(), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

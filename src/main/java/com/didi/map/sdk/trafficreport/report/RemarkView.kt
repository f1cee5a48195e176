/*
 * A remark input box that caps its text at maxLength characters and shows a live count/max
 * counter. Tapping anywhere in the inflated layout focuses the EditText and hands it to
 * ToastUtils.showSoftInput2. A TextWatcher enforces the cap by truncating the text and showing a
 * toast. Both the scroll view and the EditText record in the shared touching flag whether a finger
 * is down.
 */
package com.didi.map.sdk.trafficreport.report

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.didi.map.sdk.trafficreport.R
import com.didi.map.sdk.trafficreport.utils.ToastUtils

@SuppressLint("ClickableViewAccessibility")
class RemarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    private val rootView: View
    private val remarkContainer: ViewGroup
    private val scrollView: NestedScrollView
    private val remarkEditText: EditText
    private val fontCountText: TextView
    /**
     * Limits the EditText content and is also the denominator of the counter text.
     */
    private val maxLength = 200
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP by the touch listeners of both scrollView and
     * remarkEditText. Other actions leave it unchanged.
     */
    private var touching = false

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_remark_view, this)
        remarkContainer = rootView.findViewById(R.id.remark_view)
        scrollView = rootView.findViewById(R.id.scroll_remark)
        remarkEditText = rootView.findViewById(R.id.text_remark)
        fontCountText = rootView.findViewById(R.id.remark_font_count)
        rootView.setOnClickListener {
            remarkEditText.requestFocus()
            ToastUtils.showSoftInput2(context, remarkEditText)
        }
        scrollView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touching = true
            } else if (event.action == MotionEvent.ACTION_UP) {
                touching = false
            }
            // Returning false leaves the event unconsumed, so the scroll view still scrolls
            // normally.
            return@setOnTouchListener false
        }

        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val canScrollUp = v.canScrollVertically(-1)
            val canScrollDown = v.canScrollVertically(1)
        })

        remarkEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Pasting 250 characters gives length 250 > 200. The text is replaced with its
                // first 200, the cursor moves to 200, and a toast is shown. setText fires this
                // callback again with length 200, which passes the check and sets the counter to
                // 200/200.
                s?.let {
                    if (it.length > maxLength) {
                        remarkEditText.setText(it.take(maxLength))
                        remarkEditText.setSelection(maxLength)

                        ToastUtils.showToast(context, context.getString(R.string.GRider_PassengerReports__idZJ))
                        return
                    }
                }
                // Null text counts as 0, so the counter reads 0/200.
                updateCountText(s?.length ?: 0)
                s?.toString()?.let {
                    getRemarkListener()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        remarkEditText.setOnFocusChangeListener { view, b ->
            if (b) {
            }
        }

        remarkEditText.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touching = true
            } else if (event.action == MotionEvent.ACTION_UP) {
                touching = false
            }
            // Not consuming the event lets the EditText keep its normal cursor and selection
            // handling.
            return@setOnTouchListener false
        }
    }

    /**
     * For example, 37 characters shows 37/200.
     */
    private fun updateCountText(len: Int) {
        fontCountText.text = "${len}/${maxLength}"
    }

    interface RemarkListener {

    }

    fun getRemarkListener(): RemarkListener? {
        return null
    }

    fun setRemarkListener(listener: RemarkListener?) {
    }

}

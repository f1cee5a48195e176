/*
 * Shows an alert dialog with an optional title, an optional message and up to two text buttons.
 * Each setter stores its value in a private field and writes it to the matching TextView. The view
 * fields are null until initView binds them, so the setters skip the views until then. initData
 * replays every stored value through the same setters, so values set before the views existed
 * still reach them.
 */
package com.didi.global.fintech.membership.ui.dialog.center

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.ui.dialog.MembershipBaseDialogFragment
import com.didi.payment.base.widget.click

// 弹窗
class MembershipAlertDialog : MembershipBaseAlertDialog() {
    override fun getTheme(): Int {
        return R.style.membership_center_dialog_alert
    }

    override fun layout(): Int {
        return R.layout.dialog_mmb_alert
    }

    /**
     * The highlight setters run after the action setters. Text colour and the label/listener are
     * written on separate calls, so the order between the two groups does not matter.
     */
    override fun initData() {
        setTitle(title)
        setMessage(message)
        setButton2Actions(button2Actions)
        setButton1Actions(button1Actions)
        setButton2Highlight(button2Highlight)
        setButton1Highlight(button1Highlight)
    }

    override fun initView(view: View) {
        titleView = view.findViewById(R.id.text_title)
        messageView = view.findViewById(R.id.text_message)
        button1View = view.findViewById(R.id.button_top_bottom_1)
        button2View = view.findViewById(R.id.button_top_bottom_2)
    }

    private var title = ""
    /**
     * An empty string hides the view instead of leaving a blank gap. The message setter follows
     * the same rule.
     */
    fun setTitle(arg: String) {
        title = arg
        titleView?.text = arg
        titleView?.visibility = if (arg.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private var message = ""
    fun setMessage(arg: String) {
        message = arg
        messageView?.text = arg
        messageView?.visibility = if (arg.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private var button2Actions: Map<String, MembershipBaseDialogFragment.OnDialogClickListener>? = null
    /**
     * A null or empty map hides the button. Each entry overwrites the label and click handler, so
     * with several entries the last one iterated is what the button shows and runs.
     */
    fun setButton2Actions(args: Map<String, MembershipBaseDialogFragment.OnDialogClickListener>?) {
        button2Actions = args

        button2View?.visibility = if (args.isNullOrEmpty()) View.GONE else View.VISIBLE

        args?.forEach { e ->
            button2View?.text = e.key
            button2View?.click {
                e.value.onClick(it, this@MembershipAlertDialog)
            }
        }
    }

    /**
     * For highlighted text, the theme attribute is resolved with reference resolution on, and its
     * data is used as the colour. Otherwise a fixed grey colour resource is used.
     */
    private fun resolveTextColor(context: Context, isHighLight: Boolean): Int {
        return if (isHighLight) {
            val tv = TypedValue()
            context.theme.resolveAttribute(R.attr.mmb_theme_main_color, tv, true)
            tv.data
        } else {
            ContextCompat.getColor(context, R.color.grayscale_color_2)
        }
    }

    /**
     * Button 2 defaults to not highlighted and button 1 defaults to highlighted. An untouched
     * dialog therefore draws button 1 in the theme colour and button 2 in grey.
     */
    private var button2Highlight: Boolean = false
    fun setButton2Highlight(arg: Boolean) {
        button2Highlight = arg

        // 高亮
        button2View?.let { it.setTextColor(resolveTextColor(it.context, arg)) }
    }

    private var button1Actions: Map<String, MembershipBaseDialogFragment.OnDialogClickListener>? = null
    fun setButton1Actions(args: Map<String, MembershipBaseDialogFragment.OnDialogClickListener>?) {
        button1Actions = args

        button1View?.visibility = if (args.isNullOrEmpty()) View.GONE else View.VISIBLE

        args?.forEach { e ->
            button1View?.text = e.key
            button1View?.click {
                e.value.onClick(it, this@MembershipAlertDialog)
            }
        }
    }

    private var button1Highlight: Boolean = true
    fun setButton1Highlight(arg: Boolean) {
        button1Highlight = arg

        // 高亮
        button1View?.let { it.setTextColor(resolveTextColor(it.context, arg)) }
    }

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var button1View: TextView? = null
    private var button2View: TextView? = null
}

/*
 * Builds an alert dialog with an optional title, an optional message and up to two buttons, each
 * button driven by a label-to-action map. Setters store the value and update the views only if
 * they exist. Values set before the view is created are therefore kept, and initData replays them
 * once initView has found the views. An empty text, or an empty or null map, hides the matching
 * view.
 */
package com.didi.global.fintech.cashier.lib.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.global.fintech.cashier.lib.ui.kts.setDebouncedClickListener

class GlobalCashierAlertDialog : GlobalCashierBaseAlertDialog() {

    /**
     * Called with the dialog whose button was clicked.
     */
    interface ButtonAction {
        fun onClick(dialog: DialogFragment?)
    }

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var button1: TextView? = null
    private var button2: TextView? = null

    private var title: String = ""
    private var message: String = ""
    private var button1Actions: Map<String, ButtonAction>? = null
    private var button2Actions: Map<String, ButtonAction>? = null

    override fun getTheme(): Int {
        return R.style.global_cashier_center_dialog_alert
    }

    /**
     * Replays the stored values onto the newly found views; button 2 is bound before button 1.
     */
    override fun initData() {
        setTitle(title)
        setMessage(message)
        setButton2Actions(button2Actions)
        setButton1Actions(button1Actions)
    }

    override fun initView(view: View) {
        titleView = view.findViewById(R.id.text_title)
        messageView = view.findViewById(R.id.text_message)
        button1 = view.findViewById(R.id.button_top_bottom_1)
        button2 = view.findViewById(R.id.button_top_bottom_2)
    }

    override fun layout(): Int {
        return R.layout.dialog_global_cashier_alert
    }

    /**
     * An empty title hides the view with GONE, so it takes no space in the layout.
     */
    fun setTitle(title: String) {
        this.title = title
        titleView?.text = title
        titleView?.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setMessage(message: String) {
        this.message = message
        messageView?.text = message
        messageView?.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Every entry overwrites the same button's text and listener, so with entries A then B the
     * button shows B and runs only B's action.
     */
    fun setButton1Actions(button1Actions: Map<String, ButtonAction>?) {
        this.button1Actions = button1Actions
        button1?.visibility = if (button1Actions?.isNotEmpty() == true) View.VISIBLE else View.GONE
        button1Actions?.let {
            if (it.isNotEmpty()) {
                it.entries.forEach { entry ->
                    button1?.text = entry.key
                    button1?.setDebouncedClickListener {
                        handleButton1Click(entry, this@GlobalCashierAlertDialog, it)
                    }
                }
            }
        }
    }

    fun setButton2Actions(button2Actions: Map<String, ButtonAction>?) {
        this.button2Actions = button2Actions
        button2?.visibility = if (button2Actions?.isNotEmpty() == true) View.VISIBLE else View.GONE
        button2Actions?.let {
            if (it.isNotEmpty()) {
                it.entries.forEach { entry ->
                    button2?.text = entry.key
                    button2?.setDebouncedClickListener {
                        handleButton2Click(entry, this@GlobalCashierAlertDialog, it)
                    }
                }
            }
        }
    }

    /**
     * Runs the entry's action with this dialog as the argument.
     */
    private fun handleButton1Click(entry: Map.Entry<String, ButtonAction>, dialog: GlobalCashierAlertDialog, view: View) {
        entry.value.onClick(dialog)
    }

    private fun handleButton2Click(entry: Map.Entry<String, ButtonAction>, dialog: GlobalCashierAlertDialog, view: View) {
        entry.value.onClick(dialog)
    }
}

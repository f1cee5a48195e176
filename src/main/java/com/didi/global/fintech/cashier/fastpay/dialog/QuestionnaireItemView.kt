/*
 * One answer row in the questionnaire drawer: it inflates a checkbox row, shows the answer text
 * and, after each checkbox click, sends the new checked state to the owner's listener. bind must
 * be called first, because it sets the lateinit data and attaches the click handler.
 */
package com.didi.global.fintech.cashier.fastpay.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.fastpay.R
import com.didi.global.fintech.membership.utils.setTextOrHide as setOptionalText
import com.didi.global.fintech.cashier.model.net.response.fastpay.Questionnaire

class QuestionnaireItemView (
    context: Context,
    parent : ViewGroup,
    private val listener : (checked : Boolean) -> Unit
) {

    private val itemView : View = LayoutInflater.from(context).inflate(R.layout.view_holder_questionnaire_item, parent, false)
    private val titleView : TextView = itemView.findViewById<TextView>(R.id.tv_item_title)
    private val checkBox : CheckBox = itemView.findViewById<CheckBox>(R.id.cb_item_check)

    /**
     * Reading this before bind throws UninitializedPropertyAccessException.
     */
    lateinit var data : Questionnaire.Answer

    private fun onCheckClicked(v : View?) {
        // CompoundButton toggles before it calls its click listener, so isChecked() here is
        // already the new state the counter expects.
        listener.invoke(isChecked())
        CashierTracker.trackEvent("fin_payment_fastpay_setting_cancel_ck")
    }

    fun bind(data: Questionnaire.Answer) {
        this.data = data
        // Only the checkbox is clickable; taps on the rest of the row do nothing, unlike
        // LimitItemView.
        checkBox.setOnClickListener { onCheckClicked(it) }
        titleView.setOptionalText(data.answer)
    }

    fun isChecked() : Boolean {
        return checkBox.isChecked
    }

    fun getView() : View {
        return itemView
    }

    companion object Factory {
        fun create(context: Context, parent: ViewGroup, onCheckChanged : (checked : Boolean) -> Unit) : QuestionnaireItemView {
            return QuestionnaireItemView(context, parent, onCheckChanged)
        }
    }
}

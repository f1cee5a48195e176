/*
 * Shows a multi-select questionnaire in a drawer: a title and one checkbox row per answer. It
 * reports the questionId and the checked answer ids to onConfirm. Callers set the title,
 * questionId, answers and confirm text before the drawer is shown. initView finds and wires the
 * views, and initData disables confirm, fills in the text and builds the rows, passing onItemClick
 * as each row's toggle callback. checkedCount, shared between those callbacks, is the only thing
 * that decides whether confirm is enabled.
 */
package com.didi.global.fintech.cashier.fastpay.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.fastpay.R
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer
import com.didi.global.fintech.cashier.model.net.response.fastpay.Questionnaire

class FastPayQuestionnaireDrawer constructor(
    private val onConfirm: ((questionId: String?, answerIds: List<String>) -> Unit)?
) : GlobalCashierBaseDrawer() {

    private var title : String? = null
    private var confirmText : String? = null
    private var questionId : String? = null
    private var answers : List<Questionnaire.Answer>? = null

    private lateinit var close : ImageView

    private lateinit var question : TextView
    private lateinit var container : ViewGroup
    private lateinit var confirm : Button

    private val items = mutableListOf<QuestionnaireItemView>()

    // Number of checked answers; confirm is enabled while at least one is checked
    private var checkedCount = 0

    /**
     * Gets the new state after each checkbox click. For example, checking two answers gives a
     * count of 2, unchecking one leaves 1 with confirm still enabled, and unchecking the other
     * gives 0, which disables confirm.
     */
    private fun onItemClick(checked : Boolean) {
        checkedCount += if (checked) 1 else -1
        confirm.isEnabled = checkedCount > 0
    }

    private fun onCloseClicked(v : View?) {
        CashierTracker.trackEvent("fin_payment_fastpay_setting_cancel_close_ck")
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(v : View?) {
        // Collects the checked rows in display order and drops answers whose answerId is null, so
        // the list can be shorter than the number of checked rows.
        val answerIds = items.filter {
            it.isChecked()
        }.mapNotNull {
            it.data.answerId
        }
        CashierTracker.trackEvent("fin_payment_fastPay_setting_cancel_confirm_ck")
        onConfirm?.invoke(questionId, answerIds)
        dismissAllowingStateLoss()
    }

    fun setConfirmText(text : String?) {
        confirmText = text
    }

    fun setQuestionId(id : String?) {
        questionId = id
    }

    override fun initData() {
        // Starts disabled to match a checkedCount of 0 before any row has been clicked.
        confirm.isEnabled = false
        confirm.text = confirmText
        question.setText(title)
        answers?.forEach { answer ->
            val view = context?.let {
                QuestionnaireItemView.Factory.create(it, container, ::onItemClick)
            }
            view?.let {
                container.addView(it.getView())
                items.add(it)
            }
            // bind sets the row's data and its checkbox listener; onConfirmClicked reads that data
            // for every checked row.
            view?.bind(answer)
        }
    }

    override fun initView(view: View) {
        question = view.findViewById(R.id.tv_title)
        confirm = view.findViewById(R.id.btn_confirm)
        close = view.findViewById(R.id.iv_close)
        container = view.findViewById(R.id.ll_container)

        close.setOnClickListener {
            onCloseClicked(it)
        }

        confirm.setOnClickListener {
            onConfirmClicked(it)
        }
        CashierTracker.trackEvent("fin_payment_fastpay_setting_cancel_sw")
    }

    override fun layout(): Int {
        return R.layout.dialog_fast_pay_questionnaire
    }

    fun setData(list: List<Questionnaire.Answer>?) {
        answers = list
    }

    fun setTitle(title : String?) {
        this.title = title
    }

    companion object Factory {
        fun create(onConfirm: ((questionId: String?, answerIds: List<String>) -> Unit)?) : FastPayQuestionnaireDrawer {
            return FastPayQuestionnaireDrawer(onConfirm)
        }
    }
}

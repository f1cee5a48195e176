/*
 * Base of the prepaid card's PIN pages: one layout (title, text, PIN field, button, loading), the
 * flow's values from the arguments (card, session, scene, the PIN typed on the page before), and
 * the two ways on: to another page of the flow, or the end of the flow with a result.
 */
package com.didiglobal.pay.paysecure.prepaidcard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdManagerActivity
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdNavigator
import com.didiglobal.pay.paysecure.prepaidcard.R
import com.didiglobal.pay.valmerex.prepaidcard.CommonLoadingTVButton
import com.didiglobal.pay.valmerex.prepaidcard.CommonPwdEditView
import loading.LoadingController

abstract class CardPwdBasePage : Fragment() {

    protected val loadingController = LoadingController()
    protected lateinit var titleView: TextView
    protected lateinit var descView: TextView
    protected lateinit var pwdView: CommonPwdEditView
    protected lateinit var button: CommonLoadingTVButton
    protected lateinit var loadingView: View

    protected val cardId: String? get() = arguments?.getString("card_id")
    protected val sessionId: String? get() = arguments?.getString("session_id")
    protected val scene: String? get() = arguments?.getString("scene")
    protected val typedPwd: String? get() = arguments?.getString("pwd")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.prepaid_card_pwd_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.requireViewById(R.id.tv_title)
        descView = view.requireViewById(R.id.tv_desc)
        pwdView = view.requireViewById(R.id.pwd_view)
        button = view.requireViewById(R.id.btn_confirm)
        loadingView = view.requireViewById(R.id.loading)
        bind()
    }

    /** Fills the page's views and listeners. */
    protected abstract fun bind()

    protected fun showLoading() {
        activity?.let { loadingController.showLoading(it, loadingView) }
    }

    /** Shows another page of the flow, this page kept behind it (for the back key) unless not asked. */
    protected fun goTo(pageType: Int, pwd: String? = "", keepBehind: Boolean = true) {
        CardPwdNavigator.replaceWithFragment(
            activity?.supportFragmentManager, pageType, keepBehind, cardId, sessionId, scene, pwd
        )
    }

    /** Ends the flow with a result for the caller. */
    protected fun finishFlow(code: Int) {
        (activity as? CardPwdManagerActivity)?.finishWith(code) ?: CardPwdNavigator.finishHost(this)
    }

    companion object {
        const val PAGE_INPUT = 1
        const val PAGE_VERIFY = 2
        const val PAGE_RESET = 3
        const val PAGE_SUCCESS = 4
        const val PAGE_INTRO = 5
        const val PAGE_ERROR = 6
    }
}

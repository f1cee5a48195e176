/*
 * Shows a bill-history tab: onCreate reads a BoletoData from the fragment arguments, and
 * onViewCreated binds the views, fills a RecyclerView with the history list, and switches an empty
 * state, a "more" link and an authorization banner on or off from that data. newInstance is the
 * way to build it, since param1 only arrives through the arguments bundle. The banner and the
 * "more" link route the user elsewhere on click and report analytics events through FinOmegaSDK.
 * The private helpers touch lateinit views, so they must run only after onViewCreated has bound
 * them.
 */
package com.didi.payment.utilities.v2.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.core.R
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ut.BoletoUT
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.commonsdk.utils.TriggerUtil
import com.didi.consume.base.CsBaseActivity
import com.didi.payment.utilities.v2.list.BoletoOrderListActivity
import com.didi.payment.utilities.v2.resp.BoletoData
import com.didi.payment.utilities.v2.resp.DDAPage
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.getCurActivity
import com.didi.payment.wallet_ui.getDrawable

import router.UrlRouter

class HistoryFragment : Fragment() {
    private lateinit var rvContent: RecyclerView
    private lateinit var flMore: FrameLayout
    private lateinit var authView: ConstraintLayout
    private lateinit var tvAuthTitle: TextView
    private lateinit var tvAuthDesc: TextView
    private lateinit var tvMore: TextView

    /**
     * Set once in onCreate from the arguments. It is null when newInstance got null or the bundle
     * held another type, and then every dependent view falls back to its empty or hidden state.
     */
    private var param1: BoletoData? = null

    /**
     * The banner is hidden when the setting entrance flag is true and shown otherwise, including
     * when ddaLocationPage is null. It needs authView, tvAuthTitle and tvAuthDesc to be bound
     * first.
     */
    private fun showAuthBanner() {
        val ddaLocationPage = param1?.ddaLocationPage
        if (ddaLocationPage?.isShowSettingEntrance == true) {
            authView.visibility = View.GONE
        } else {
            authView.visibility = View.VISIBLE
        }
        tvAuthDesc.text = ddaLocationPage?.bottonContext
        context?.let { ctx ->
            val activity = getCurActivity(ctx) ?: return
            NViewUtils.setText2HighLight(
                tvAuthTitle,
                ddaLocationPage?.title,
                ContextCompat.getColor(activity, R.color.wallet_color_000000),
                ContextCompat.getColor(
                    activity,
                    com.didi.payment.base.R.color.wallet_color_00CCAA
                )
            )
            authView.click {
                // The trigger event fires only for statuses 0, 2 and 5, while the routing and
                // tracking below run for every status.
                if ((ddaLocationPage?.ddaActiveStatus == 0) || (ddaLocationPage?.ddaActiveStatus == 2) || (ddaLocationPage?.ddaActiveStatus == 5)) {
                    activity.let {
                        TriggerUtil.Companion.getInstance(it)
                            .triggerEvent("boleto_homepage_activeDDA_ck")
                    }
                }
                UrlRouter.host(ddaLocationPage?.route)
                    .p("resource_id", BoletoUT.getResourceId()).B(activity, RouterKtx.WalletRouterCallBack())
                val attr = mutableMapOf<String, Any?>().apply {
                    put("dda_status", param1?.ddaLocationPage?.ddaActiveStatus)
                    put("module", "history")
                    put("button_name", "dda")
                    // 2 when the setting entrance is shown, 1 otherwise.
                    put("dda_sw", if (param1?.ddaLocationPage?.isShowSettingEntrance == true) 2 else 1)
                    put("resource_id", BoletoUT.getResourceId())
                    put("activity_id", param1?.activity_id)
                    put("task_id", param1?.task_id)
                }
                FinOmegaSDK.trackEvent("fin_boleto_home_page_ck", attr)
            }
        }
    }

    /**
     * The empty view and the list are mutually exclusive: a null or empty historyList shows the
     * empty view and hides rvContent, so rvContent must already be bound.
     */
    private fun showEmptyView(rootView: View) {
        val emptyView = rootView.findViewById<View>(com.didi.payment.utilities.R.id.empty_view)
        val iv = emptyView.findViewById<ImageView>(com.didi.payment.utilities.R.id.iv_empty)
        val tv = emptyView.findViewById<TextView>(com.didi.payment.utilities.R.id.tv_empty)
        // the wallet_ui helper, not Fragment.getString
        tv.text = com.didi.payment.wallet_ui.getString(com.didi.payment.utilities.R.string.Fintech_Payment_dda_AVaf_MPMV)
        if (param1?.historyList.isNullOrEmpty()) {
            emptyView.visibility = View.VISIBLE
            rvContent.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            rvContent.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and up the typed getSerializable is used. Older releases use the untyped one
        // with a safe cast, so a value of another type becomes null instead of throwing.
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                param1 = it.getSerializable(ARG_PARAM1, BoletoData::class.java)
            } else {
                param1 = it.getSerializable(ARG_PARAM1) as? BoletoData
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.didi.payment.utilities.R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rvContent = view.findViewById(com.didi.payment.utilities.R.id.rv_content)
        flMore = view.findViewById(com.didi.payment.utilities.R.id.fl_more)
        authView = view.findViewById(com.didi.payment.utilities.R.id.auth_view)
        tvAuthTitle = view.findViewById(com.didi.payment.utilities.R.id.tv_title)
        tvAuthDesc = view.findViewById(com.didi.payment.utilities.R.id.tv_desc)
        tvMore = view.findViewById(com.didi.payment.utilities.R.id.tv_more)
        // A null list is passed straight to the adapter, and showEmptyView below hides the
        // RecyclerView in that case.
        rvContent.adapter = BoletoHomeAdapter(1, param1?.historyList)
        rvContent.layoutManager = LinearLayoutManager(context)

        // The same 20dp value, converted to pixels, is passed as both the first and the second
        // decoration argument.
        val spacing = UIUtil.dp2px(20f)
        val divider = BoletoDivideItemDecoration(
            spacing, spacing, DividerItemDecoration.VERTICAL, getDrawable(com.didi.payment.wallet_cashier.R.drawable.wallet_boleto_history_rv_divider)
        )
        rvContent.addItemDecoration(divider)
        showEmptyView(view)

        var layoutParams = (tvMore.layoutParams as? FrameLayout.LayoutParams)
        // 10dp when the setting entrance is shown, 16dp otherwise. The existing params object is
        // edited in place and nothing changes if tvMore's params are not FrameLayout ones.
        layoutParams?.bottomMargin = (if (param1?.ddaLocationPage?.isShowSettingEntrance == true) dp2px(10f) else dp2px(16f)).toInt()

        flMore.visibility =
            if (param1?.hasMoreHistoryBill == true) View.VISIBLE else View.GONE
        // Opens the order list with type "1" and the current resource id. The tracking event below
        // fires even when no activity is found.
        flMore.click {
            getCurActivity(context)?.let {
                val intent = Intent(it, BoletoOrderListActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra(CsBaseActivity.PARAM_SKU_RES_ID, BoletoUT.getResourceId())
                it.startActivity(intent)
            }
            // click event
            val attr = mutableMapOf<String, Any?>().apply {
                put("module", "history")
                put("resource_id", BoletoUT.getResourceId())
                put("button_name", "viewmore")
            }
            FinOmegaSDK.trackEvent("fin_boleto_home_page_tab_ck", attr)
        }
        // Runs only after all the lateinit views above are assigned, since it reads them.
        showAuthBanner()

        // Exposure event sent once per view creation, with view_more_sw fixed at 1 whatever
        // flMore's visibility.
        val attr = mutableMapOf<String, Any?>().apply {
            put("module", "history")
            put("resource_id", BoletoUT.getResourceId())
            put("view_more_sw", 1)
        }
        FinOmegaSDK.trackEvent("fin_boleto_home_page_tab_sw", attr)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        /**
         * Stores param1 in the arguments bundle, which the framework keeps across fragment
         * recreation, so onCreate can read it back.
         */
        @JvmStatic
        fun newInstance(param1: BoletoData?) =
            HistoryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, param1)
                }
            }
    }
}

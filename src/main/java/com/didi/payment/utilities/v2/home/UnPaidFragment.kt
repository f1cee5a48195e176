/*
 * Shows the unpaid boletos from one BoletoData that reaches the fragment as a serialized argument,
 * and adds an empty state, a "view more" row and an authorization banner. newInstance stores the
 * data under "param1", and onCreate reads it back into param1. onViewCreated then binds the views,
 * sets up the list and its divider, and toggles the empty view, the more row and the banner, all
 * from that one object. It also logs an exposure event each time the view is built. The lateinit
 * views must be bound before showEmptyView and showAuthBanner run, because both touch them.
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
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.getCurActivity
import com.didi.payment.wallet_ui.getDrawable
import router.UrlRouter

class UnPaidFragment : Fragment() {
    /**
     * Stays null when there are no arguments or when the stored value is missing or of another
     * type. Every read uses safe calls, so null data shows the empty view and a visible banner
     * with no crash.
     */
    private var param1: BoletoData? = null

    /**
     * These are assigned only in onViewCreated, and any access before that throws.
     */
    private lateinit var rvContent: RecyclerView
    private lateinit var flMore: FrameLayout
    private lateinit var authView: ConstraintLayout
    private lateinit var tvAuthTitle: TextView
    private lateinit var tvAuthDesc: TextView
    private lateinit var tvMore: TextView

    companion object {
        @JvmStatic
        fun newInstance(data: BoletoData?) =
                UnPaidFragment().apply {
                    // The key "param1" must match the key read back in onCreate.
                    arguments = Bundle().apply {
                        putSerializable("param1", data)
                    }
                }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed overload. Older versions read untyped and cast with
            // as?, so a value of another type becomes null instead of throwing.
            param1 = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(
                    "param1",
                    BoletoData::class.java
                )
            } else {
                it.getSerializable("param1") as? BoletoData
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.didi.payment.utilities.R.layout.fragment_un_paid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rvContent = view.findViewById(com.didi.payment.utilities.R.id.rv_content)
        flMore = view.findViewById(com.didi.payment.utilities.R.id.fl_more)
        authView = view.findViewById(com.didi.payment.utilities.R.id.auth_view)
        tvAuthTitle = view.findViewById(com.didi.payment.utilities.R.id.tv_title)
        tvAuthDesc = view.findViewById(com.didi.payment.utilities.R.id.tv_desc)
        tvMore = view.findViewById(com.didi.payment.utilities.R.id.tv_more)
        // A null or empty unPaidList is passed through unchanged, and showEmptyView decides what
        // is actually visible.
        rvContent.adapter = BoletoHomeAdapter(0, param1?.unPaidList)
        rvContent.layoutManager = LinearLayoutManager(context)
        val margin = UIUtil.dp2px(20f)
        // Both margin arguments get the same 20dp value converted to pixels.
        rvContent.addItemDecoration(
            BoletoDivideItemDecoration(
                margin,
                margin,
                1,
                getDrawable(com.didi.payment.wallet_cashier.R.drawable.wallet_boleto_history_rv_divider)
            )
        )
        // This must follow the rvContent assignment, because it sets the list's visibility as well
        // as the empty view's.
        showEmptyView(view)
        (tvMore.layoutParams as? FrameLayout.LayoutParams)?.let {
            // The gap under the more text is 10dp when the setting entrance is shown, which also
            // hides the banner, and 16dp otherwise. If the params are not FrameLayout params, the
            // margin is left unchanged.
            it.bottomMargin = (if (param1?.ddaLocationPage?.isShowSettingEntrance == true) {
                dp2px(10F)
            } else {
                dp2px(16F)
            }).toInt()
        }

        // Only an explicit true shows the row, so null data or a null flag hides it.
        flMore.visibility = if (param1?.hasMoreUnpaidBill == true) View.VISIBLE else View.GONE
        flMore.click {
            // With no current activity nothing is started, but the click event below is still
            // tracked.
            context.getCurActivity()?.let {
                it.startActivity(Intent(it, BoletoOrderListActivity::class.java).apply {
                    // The list screen gets "0", the same first argument given to BoletoHomeAdapter
                    // here.
                    putExtra("type", "0")
                    putExtra(CsBaseActivity.PARAM_SKU_RES_ID, BoletoUT.getResourceId())
                })
            }
            FinOmegaSDK.trackEvent(
                "fin_boleto_home_page_tab_ck", mutableMapOf(
                    "module" to "unpaid",
                    "resource_id" to BoletoUT.getResourceId(),
                    "button_name" to "viewmore"
                )
            )
        }
        // view_more_sw is always sent as 1, whatever flMore's visibility is.
        showAuthBanner()
        FinOmegaSDK.trackEvent(
            "fin_boleto_home_page_tab_sw", mutableMapOf(
                "module" to "unpaid",
                "resource_id" to BoletoUT.getResourceId(),
                "view_more_sw" to 1
            )
        )
    }

    /**
     * The empty view and the list always get opposite visibility: the empty view appears exactly
     * when unPaidList is null or empty. The empty text is reset on every call.
     */
    private fun showEmptyView(view: View) {
        view.findViewById<View>(com.didi.payment.utilities.R.id.empty_view).apply {

            findViewById<ImageView>(com.didi.payment.utilities.R.id.iv_empty)
            findViewById<TextView>(com.didi.payment.utilities.R.id.tv_empty).text =
                com.didi.payment.wallet_ui.getString(com.didi.payment.utilities.R.string.Fintech_Payment_dda_UGaM_JmmA)
            if (param1?.unPaidList.isNullOrEmpty()) {
                visibility = View.VISIBLE
                rvContent.visibility = View.GONE
            } else {
                visibility = View.GONE
                rvContent.visibility = View.VISIBLE
            }
        }
    }


    private fun showAuthBanner() {
        val ddaStatus = param1?.ddaLocationPage
        // The banner is the inverse of isShowSettingEntrance. A null status or null flag leaves it
        // visible.
        authView.visibility = if (ddaStatus?.isShowSettingEntrance == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tvAuthDesc.text = ddaStatus?.bottonContext
        // Without an activity this returns early, so the title is not highlighted and no click
        // handler is set, even though visibility and the description are already applied.
        val activity = context?.getCurActivity() ?: return
        NViewUtils.setText2HighLight(
            tvAuthTitle,
            ddaStatus?.title,
            ContextCompat.getColor(activity, R.color.wallet_color_000000),
            ContextCompat.getColor(activity, com.didi.payment.base.R.color.wallet_color_00CCAA)
        )

        authView.click {
            // The trigger event fires only for status 0, 2 or 5. Any other value, including null,
            // skips it, but the route is still started.
            if (ddaStatus?.ddaActiveStatus == 0 || ddaStatus?.ddaActiveStatus == 2 || ddaStatus?.ddaActiveStatus == 5) {
                activity?.let {
                    TriggerUtil.getInstance(it).triggerEvent("boleto_homepage_activeDDA_ck")
                }
            }
            UrlRouter.host(ddaStatus?.route)
                .putExtra("resource_id", BoletoUT.getResourceId())
                .start(activity, RouterKtx.WalletRouterCallBack())

            // dda_sw is 2 when the setting entrance is shown and 1 otherwise. The values are read
            // from param1 at click time rather than from the ddaStatus captured above.
            FinOmegaSDK.trackEvent(
                "fin_boleto_home_page_ck", mutableMapOf(
                    "dda_status" to this.param1?.ddaLocationPage?.ddaActiveStatus,
                    "module" to "unpaid",
                    "button_name" to "dda",
                    "dda_sw" to if (this.param1?.ddaLocationPage?.isShowSettingEntrance == true) 2 else 1,
                    "resource_id" to BoletoUT.getResourceId(),
                    "activity_id" to this.param1?.activity_id,
                    "task_id" to this.param1?.task_id
                )
            )
        }
    }
}

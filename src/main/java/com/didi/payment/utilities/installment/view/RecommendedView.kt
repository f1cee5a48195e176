/*
 * Renders a recommendation region: a title, a horizontal RecyclerView of marketing entries, a
 * divider, and a vertical stack of RecommendTaskView rows. setData stores the data and shows or
 * hides each part depending on whether its list is empty. It sends an exposure event for each
 * visible part and wires clicks either to routing by link or, for the setPayPwd task, to
 * doCreatePassword. The divider depends on the marketing list's visibility, so it is worked out
 * after that visibility is set.
 */
package com.didi.payment.utilities.installment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.ServiceLoaderUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.PageResponse
import com.didiglobal.pay.valmerex.ValmeRexTokenCallback
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import router.UrlRouter

class RecommendedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {
    private var titleView: TextView
    private var recommendListContainerView: LinearLayout
    private var marketingListView: RecyclerView
    private var lineView: View
    private var mData: PageResponse.Recommendation? = null

    init {
        inflate(context, R.layout.installment_recommend_layout, this)
        titleView = findViewById(R.id.title_view)
        recommendListContainerView = findViewById(R.id.recommend_list_container_view)
        marketingListView = findViewById(R.id.marketing_list_view)
        // The horizontal layout manager is set once here, so setData only has to swap adapters.
        marketingListView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        lineView = findViewById(R.id.line_view)
    }

    /**
     * Loads a ValmeRexCertifier through ServiceLoaderUtil. If none is found, nothing happens;
     * otherwise certify runs with a fixed scene string and a map holding the user's UID.
     */
    private fun doCreatePassword(context: Context) {
        val valmeRexCertifier = ServiceLoaderUtil.getInstance().load(ValmeRexCertifier::class.java)
        val param = mapOf("" to WalletCommonParamsUtil.getUID(context))
        valmeRexCertifier?.let {
            ValmeRexConfig.certify("BR_Wallet__Installment_Home", param, valmeRexCertifier, object :
                ValmeRexTokenCallback {
                override fun onSuccess(token: String) {
                }

                override fun onFailure(status: String, desc: String?) {
                }
            })
        }
    }

    /**
     * A null data clears mData but leaves every view showing what it had before.
     */
    fun setData(data: PageResponse.Recommendation?){
        mData = data
        data?.let {
            titleView.text = it.regionTitle ?: ""
            marketingListView.visibility = if (it.marketingComponentList.isNullOrEmpty()) View.GONE else View.VISIBLE
            // This fires on every setData call with a non-empty list, so binding the same data
            // twice logs the exposure twice.
            if(marketingListView.visibility==VISIBLE){
                FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_resource_position_sw", it.logData)
            }
            // The adapter is replaced only for a non-null list. A null list keeps the old adapter,
            // but the view is already GONE; an empty list gets an empty adapter.
            if(it.marketingComponentList!=null){
                val reasonListAdapter = MarketingListAdapter(it.marketingComponentList!!, object :MarketingListAdapter.OnItemClickListener{
                    override fun onItemClick(position: Int, info: PageResponse.MarketingInfo?) {
                        info?.apply {
                            // An entry without a link neither routes nor logs a click, and the
                            // click event carries the region's logData, not the entry's.
                            link?.let {
                                UrlRouter.route(it).start(context, RouterKtx.WalletRouterCallBack())
                                FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_resource_position_ck", data.logData)
                            }
                        }
                    }
                })
                marketingListView.adapter = reasonListAdapter
            }

            // Clearing first lets repeated setData calls rebuild the task rows instead of
            // appending to them.
            recommendListContainerView.removeAllViews()
            // The divider shows only when both sections show. For example, one marketing entry and
            // an empty task list give GONE.
            lineView.visibility = if (marketingListView.visibility == VISIBLE && !it.funcComponentList.isNullOrEmpty()) VISIBLE else GONE
            recommendListContainerView.visibility = if (it.funcComponentList.isNullOrEmpty()) View.GONE else View.VISIBLE
            if(recommendListContainerView.visibility==VISIBLE){
                FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_task_module_sw", it.logData)
            }
            it.funcComponentList?.forEachIndexed { index, functionInfo ->
                val taskView = RecommendTaskView(context).apply {
                    setData(functionInfo, object : RecommendTaskView.ClickTaskListener{
                        override fun click(info: PageResponse.FunctionInfo) {
                            // The pay password task starts the pay-secure flow instead of a link
                            if(info.taskType == "setPayPwd"){
                                doCreatePassword(context)
                            }else{
                                info.link?.let {
                                    UrlRouter.route(it).start(context, RouterKtx.WalletRouterCallBack())
                                }
                            }
                            FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_task_module_ck", data.logData)
                        }
                    })
                }
                recommendListContainerView.addView(taskView)
                // The last task has no divider below it
                if(index==it.funcComponentList!!.count()-1){
                    taskView.findViewById<View>(R.id.line_view).visibility = View.GONE
                }
            }
        }

    }
}

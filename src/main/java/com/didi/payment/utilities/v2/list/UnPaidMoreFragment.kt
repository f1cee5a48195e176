/*
 * Shows the unpaid bills as a paged list inside a pull-to-refresh layout, with an empty view when
 * there are none. The fragment gets the activity-scoped BoletoOrderListVM, requests page 1 and
 * observes unPaidData. Each emission appends merged rows to dataList, which the adapter displays.
 * Refresh and load-more only issue requests, and the observer advances pageNo after each response.
 * A BoletoRefreshEvent from EventBus starts a refresh.
 */
package com.didi.payment.utilities.v2.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.commonsdk.ui.WBaseFragment
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.commonsdk.ut.BoletoUT
import com.didi.payment.utilities.R
import com.didi.payment.utilities.v2.home.BoletoDivideItemDecoration
import com.didi.payment.utilities.v2.home.BoletoHomeAdapter
import com.didi.payment.utilities.v2.resp.UnpaidInfo
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getDrawable
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UnPaidMoreFragment : WBaseFragment<WBaseViewModel>() {

    private lateinit var mSRLContent: SmartRefreshLayout
    private lateinit var mRvContent: RecyclerView
    private lateinit var mEmptyView: View

    /**
     * The next page to request. It starts at 1, the observer increments it after each handled
     * response, and refresh sets it back to 1.
     */
    private var pageNo = 1

    companion object {
        @JvmStatic
        fun newInstance(): UnPaidMoreFragment {
            return UnPaidMoreFragment()
        }
    }

    private lateinit var listVM: BoletoOrderListVM

    /**
     * The observer clears or extends this list in place and then calls notifyDataSetChanged.
     */
    private val dataList = mutableListOf<UnpaidInfo>()
    private val adapter = BoletoHomeAdapter(3, dataList)

    override fun getTitleBarView(): View? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_un_paid_more, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(refreshEvent: BoletoRefreshEvent) {
        // autoRefresh runs the refresh listener, which resets pageNo to 1 and reloads from the
        // first page.
        mSRLContent.autoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mSRLContent = view.findViewById(R.id.srl_content)
        mRvContent = view.findViewById(R.id.rv_content)
        mEmptyView = view.findViewById(R.id.empty_view)
        mRvContent.adapter = adapter
        mRvContent.layoutManager = LinearLayoutManager(context)
        val offset = UIUtil.dp2px(20f)
        val divider = BoletoDivideItemDecoration(
            offset, offset, DividerItemDecoration.VERTICAL,
            getDrawable(com.didi.payment.wallet_cashier.R.drawable.wallet_boleto_history_rv_divider)
        )
        mRvContent.addItemDecoration(divider)

        // The observer closure keeps this value between emissions. It is passed to combineData so
        // rows of a new page can be merged with the month that came before.
        var lastMonth = "" //上一页首条账单的月份
        activity?.let {
            listVM = ViewModelProvider(it).get(BoletoOrderListVM::class.java)
            if (savedInstanceState != null) {
                //重建时清空旧数据
                listVM.unPaidData.value = null
            }
            listVM.getUnpaidList(pageNo, listVM.PAGE_SIZE)
            listVM.unPaidData.observe(viewLifecycleOwner, Observer { model ->
                if (pageNo == 1) {
                    mSRLContent.setEnableLoadMore(true)
                    dataList.clear()
                    adapter.notifyDataSetChanged()
                    lastMonth = ""
                }
                dataList.addAll(listVM.combineData(lastMonth, model))
                adapter.notifyDataSetChanged()
                if (dataList.isNotEmpty()) {
                    mEmptyView.visibility = View.GONE
                    mSRLContent.visibility = View.VISIBLE
                } else {
                    mEmptyView.visibility = View.VISIBLE
                    mSRLContent.visibility = View.GONE
                    mEmptyView.findViewById<TextView>(R.id.tv_empty).text =
                        com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_dda_UGaM_JmmA)
                }
                // The early return skips pageNo++, so the next load-more asks for the same page
                // again.
                if (model != null && !model.isValid()) {
                    mSRLContent.finishRefresh()
                    mSRLContent.finishLoadMore()
                    WalletToast.toastFail(activity, model.errmsg)
                    return@Observer
                }

                val size = model?.data?.bills?.size ?: 0
                if (size > 0) {
                    lastMonth = model?.data?.bills?.firstOrNull()?.month ?: ""
                }
                mSRLContent.finishRefresh()
                mSRLContent.finishLoadMore()
                val totalCount = model?.data?.totalCount ?: 0//总条数
                // Worked example: with a page size of 10 and a totalCount of 25, page 3 gives 30
                // >= 25, so load-more is turned off. A null model gives a totalCount of 0, which
                // also turns it off.
                if (pageNo * listVM.PAGE_SIZE >= totalCount) {
                    mSRLContent.setEnableLoadMore(false)
                }
                pageNo++
            })
        }

        // Requests the current pageNo, which the observer has already moved past the last loaded
        // page.
        mSRLContent.setOnLoadMoreListener {
            listVM.getUnpaidList(pageNo, listVM.PAGE_SIZE)
        }

        mSRLContent.setOnRefreshListener {
            //刷新
            pageNo = 1
            listVM.getUnpaidList(pageNo, listVM.PAGE_SIZE)
        }

        trackUnpaidMoreSw()
    }

    /**
     * Sends the exposure event for the unpaid "more" tab, with the module name and the resource id
     * from BoletoUT.
     */
    private fun trackUnpaidMoreSw() {
        val map = mutableMapOf<String, Any>()
        map["module"] = "unpaid"
        map["resource_id"] = BoletoUT.getResourceId()
        FinOmegaSDK.trackEvent("fin_boleto_home_page_tab_more_sw", map)
    }
}

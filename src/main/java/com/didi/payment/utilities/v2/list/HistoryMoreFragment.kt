/*
 * Shows a paged bill history list in a RecyclerView inside a SmartRefreshLayout, with data loaded
 * through the activity-scoped BoletoOrderListVM. onViewCreated sets up the adapter over the shared
 * dataList, asks for the first page and observes historyData. Each emitted result is merged into
 * dataList and then advances pageNo. The two refresh-layout callbacks request pages by reading and
 * resetting that same counter. A BoletoRefreshEvent arriving over EventBus triggers autoRefresh on the
 * refresh layout while the fragment is registered.
 */
package com.didi.payment.utilities.v2.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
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
import com.didi.payment.wallet_ui.getString as walletString
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HistoryMoreFragment : WBaseFragment<WBaseViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): HistoryMoreFragment {
            return HistoryMoreFragment()
        }
    }

    private lateinit var mSRLContent: SmartRefreshLayout
    private lateinit var mRvContent: RecyclerView
    private lateinit var mEmptyView: View
    private lateinit var listVM: BoletoOrderListVM
    /**
     * The next page to request; the observer moves it on after each valid result, and the refresh
     * lambda sets it back to 1.
     */
    private var pageNo = 1
    private val dataList = mutableListOf<UnpaidInfo>()
    /**
     * The adapter holds dataList itself, so changes to the list appear after notifyDataSetChanged.
     */
    private val adapter = BoletoHomeAdapter(4, dataList)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history_more, container, false)
    }

    override fun getTitleBarView(): View? {
        return null
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: BoletoRefreshEvent) {
        mSRLContent.autoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mSRLContent = view.findViewById(R.id.srl_content)
        mRvContent = view.findViewById(R.id.rv_content)
        mEmptyView = view.findViewById(R.id.empty_view)
        mRvContent.adapter = adapter
        mRvContent.layoutManager = LinearLayoutManager(context)
        val horLeftMargin = UIUtil.dp2px(20f)
        mRvContent.addItemDecoration(
            BoletoDivideItemDecoration(
                horLeftMargin,
                horLeftMargin,
                StaggeredGridLayoutManager.VERTICAL,
                getDrawable(com.didi.payment.wallet_cashier.R.drawable.wallet_boleto_history_rv_divider)
            )
        )
        // The month of the first bill on the last valid page, passed to combineData for the next
        // page and cleared on a fresh first page.
        var currentMonth = ""
        activity?.run {
            // The ViewModel is scoped to the activity, so it outlives this fragment's view and is
            // shared with other fragments of that activity.
            listVM = ViewModelProvider(this).get(BoletoOrderListVM::class.java)
            if (savedInstanceState != null) {
                listVM.historyData.value = null
            }
            listVM.getHistoryList(pageNo, listVM.PAGE_SIZE)
            listVM.historyData.observe(viewLifecycleOwner, Observer { historyResult ->
                // Only the reset above sets null (getHistoryList never posts it), and it is no page.
                if (historyResult == null) return@Observer
                if (pageNo == 1) {
                    mSRLContent.setEnableLoadMore(true)
                    dataList.clear()
                    currentMonth = ""
                    adapter.notifyDataSetChanged()
                }
                dataList.addAll(listVM.combineData(currentMonth, historyResult))
                adapter.notifyDataSetChanged()
                // The empty-state toggle runs before the validity check, so a failed first page
                // still shows the empty view.
                if (dataList.isNotEmpty()) {
                    mEmptyView.visibility = View.GONE
                    mSRLContent.visibility = View.VISIBLE
                } else {
                    mEmptyView.visibility = View.VISIBLE
                    mSRLContent.visibility = View.GONE
                    (mEmptyView.findViewById<TextView>(R.id.tv_empty)).text = walletString(R.string.Fintech_Payment_dda_AVaf_MPMV)
                }
                // An invalid result shows a toast and returns before pageNo++, so the next
                // load-more asks for the same page again.
                if (historyResult != null && !historyResult.isValid()) {
                    mSRLContent.finishRefresh()
                    mSRLContent.finishLoadMore()
                    WalletToast.toastFail(activity, historyResult.errmsg)
                    return@Observer
                }
                if ((historyResult?.data?.bills?.size ?: 0) > 0) {
                    currentMonth = historyResult?.data?.bills?.firstOrNull()?.month ?: ""
                }
                mSRLContent.finishRefresh()
                mSRLContent.finishLoadMore()
                //无更多
                if (pageNo * listVM.PAGE_SIZE >= (historyResult?.data?.totalCount ?: 0)) {
                    mSRLContent.setEnableLoadMore(false)
                }
                pageNo++
            })
        }

        // Asks for pageNo as it stands, which already points past the last page received.
        mSRLContent.setOnLoadMoreListener { refreshLayout ->
            listVM.getHistoryList(pageNo, listVM.PAGE_SIZE)
        }
        // Resetting to 1 makes the observer clear the list when the new result arrives.
        mSRLContent.setOnRefreshListener { refreshLayout ->
            pageNo = 1
            listVM.getHistoryList(pageNo, listVM.PAGE_SIZE)
        }
        // Tracks the tab view with module "history" once each time the view is created.
        val omegaMap = mutableMapOf<String, Any>()
        omegaMap["module"] = "history"
        omegaMap["resource_id"] = BoletoUT.getResourceId()
        FinOmegaSDK.trackEvent("fin_boleto_home_page_tab_more_sw", omegaMap)
    }
}

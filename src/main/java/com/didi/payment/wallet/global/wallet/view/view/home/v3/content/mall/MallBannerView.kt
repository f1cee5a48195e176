/*
 * A vertical list that shows mall banner entries and reports visible entries through the exposure
 * base class. The first call to setData creates and attaches an adapter. Later calls reuse that
 * adapter and swap its list on the main thread. bindDataList holds that same list, so exposure
 * sublists come from the entries being shown.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mall

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet_ui.exposure.ExposureChildRecyclerView

class MallBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ExposureChildRecyclerView<MallBannerInfo>(context, attrs) {
    override var bindDataList: MutableList<MallBannerInfo>? = null
    /**
     * Compared with the attached adapter to choose between a refresh and a replacement.
     */
    private var mAdapter: MallBannerAdapter? = null

    init {
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onExposure(subList: MutableList<MallBannerInfo>) {
        HomeV3TracerManager.trackMallBannerSW(subList)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MallBannerData) {
        // A null entry list leaves both the view and its adapter unchanged.
        val bannerList = data.mallBannerList ?: return
        bindDataList = bannerList
        val currentAdapter = mAdapter
        // The existing adapter is reused only while it is still attached. On reuse the title stays
        // as first set; only the list changes.
        if (currentAdapter != null && adapter != null && adapter == currentAdapter) {
            //已经有数据了，刷新
            WalletExecutors.postToMain {
                currentAdapter.bannerList = bannerList
                currentAdapter.notifyDataSetChanged()
            }
        } else {
            MallBannerAdapter(data.title, bannerList).let {
                adapter = it
                mAdapter = it
            }
        }
    }

}

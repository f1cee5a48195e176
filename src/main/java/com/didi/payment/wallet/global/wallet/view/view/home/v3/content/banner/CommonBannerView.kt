/*
 * A vertical list of banner rows that owns one BannerAdapter. Setting bindDataList creates and
 * attaches the adapter the first time, and on later sets it swaps the adapter's list and refreshes
 * it. onExposure forwards the exposed entries to HomeV3TracerManager.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet_ui.exposure.ExposureChildRecyclerView

class CommonBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ExposureChildRecyclerView<ResourceStateData>(context, attrs) {


    private var mAdapter: BannerAdapter? = null



    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }


    override var bindDataList: MutableList<ResourceStateData>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(bindDataList) {
            // Assigning null is ignored, leaving the current list and adapter in place.
            if(bindDataList == null) return
            field = bindDataList
            val tempAdapter = mAdapter
            // A new adapter is built when none is attached, or when the attached adapter is not
            // the one this view created, for example after another setAdapter call.
            if (adapter == null || tempAdapter == null || adapter != tempAdapter) {
                val adapter = BannerAdapter(bindDataList)
                setAdapter(adapter)
                mAdapter = adapter
            } else {
                // The swap is posted, so the adapter keeps its old list until the posted task
                // runs.
                WalletExecutors.postToMain {
                    tempAdapter?.bannerList = bindDataList
                    tempAdapter?.notifyDataSetChanged()
                }
            }
        }

    override fun onExposure(subList: MutableList<ResourceStateData>) {
       HomeV3TracerManager.trackFinBannerSW(subList)
    }
}

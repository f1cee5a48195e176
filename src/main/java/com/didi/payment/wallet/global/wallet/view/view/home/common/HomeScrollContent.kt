/*
 * Vertical RecyclerView base for the home screen. It turns a HomeInfo object into a flat item list
 * and shows it through an adapter that subclasses create. setData reuses the current adapter when
 * it is still attached and otherwise builds and attaches a new one.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.wallet_ui.exposure.ExposureParentRecyclerView

abstract class HomeScrollContent<HomeInfo, T, Adapter : HomeScrollContentAdapter<T>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ExposureParentRecyclerView(context, attrs) {

    // 是否开启可视性曝光，默认不开启，需要时请重写
    private var visibilityExposureEnable: Boolean = false

    var mAdapter: Adapter? = null
    /**
     * Reports the private flag, which this class never changes from false. Subclasses that need
     * visibility exposure override this getter.
     */
    override fun getVisibilityExposureEnable(): Boolean {
        return visibilityExposureEnable
    }
    init {
        // Always a vertical, non-reversed list, set before any adapter is attached.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * 转换成通用的列表
     */
    abstract fun convertHomeInfo(info: HomeInfo?): MutableList<T>

    /**
     * 生成对应的Adapter
     */
    abstract fun createAdapter(contentList: MutableList<T>, dataUniqueId: Long): Adapter


    fun setBottomPadding(bottomPadding: Int) {
        this.setPadding(paddingLeft,paddingTop,paddingRight,bottomPadding)
    }
    @SuppressLint("NotifyDataSetChanged")
    open fun setData(info: HomeInfo?, uniqueId: Long): MutableList<T> {
        // Shadows the parameter with the converted list, which is also returned to the caller.
        val info = convertHomeInfo(info)
        val oldAdapter = mAdapter
        val adapter = adapter
        // Reuse happens only when the attached adapter is the one this class created last. An
        // adapter set from elsewhere, or none at all, leads to a new one.
        if (adapter != null && adapter == oldAdapter) {
            //adapter未变化时直接更新数据并刷新
            WalletExecutors.postToMain {
                oldAdapter?.contentList = info
                oldAdapter?.dataUniqueId = uniqueId
                oldAdapter?.notifyDataSetChanged()
            }
        } else {
            val newAdapter = createAdapter(info, uniqueId)
            // The new adapter is attached synchronously, unlike the reuse path.
            setAdapter(newAdapter)
            mAdapter = newAdapter
        }
        return info
    }
}

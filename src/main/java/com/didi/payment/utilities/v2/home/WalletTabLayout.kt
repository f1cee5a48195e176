/*
 * Holds WalletTabItems and forwards taps on them to one OnWalletTabSelectedListener, keeping the
 * last chosen tab in currentTab. Tabs must be added before setSelectListener, because only the
 * children present at that moment get a click handler and an index tag.
 */
package com.didi.payment.utilities.v2.home

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.didi.payment.base.widget.click

class WalletTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null):LinearLayout(context,attrs) {
    private var selectedListener: OnWalletTabSelectedListener? = null
    var currentTab:WalletTabItem? = null

    fun addTabItem(tabItem:WalletTabItem?){
        addView(tabItem)
        // This is the only place currentTab is seeded, so an item must be marked selected before
        // it is added.
        if (tabItem?.tabSelected == true){
            currentTab = tabItem
        }
    }

    private fun initTab(){
        // On a tap the listener first hears that the old tab is unselected, then gets the new tab
        // with its index and the previous index. Either index falls back to 0 when there is no tag
        // or no current tab. Tapping the current tab again still fires both calls.
        val onClickListener = OnClickListener {
            val tabItem = it as? WalletTabItem?
            selectedListener?.onTabUnselected(currentTab)
            selectedListener?.onTabSelected(
                tabItem,
                (tabItem?.tag as? Int?) ?: 0,
                (currentTab?.tag as? Int?) ?: 0
            )
            currentTab = tabItem
        }
        val tabChildCount = this.childCount
        for (i in 0 until tabChildCount){
            val tabItem = this.getChildAt(i) as? WalletTabItem?
            tabItem?.click { onClickListener.onClick(it) }
            tabItem?.tag = i
        }
    }

    fun setSelectListener(listener: OnWalletTabSelectedListener){
        selectedListener = listener
        initTab()
    }

    fun selectTab(index: Int) {
        // An index past the last child is ignored. Otherwise the child's click handling runs as a
        // tap would.
        if (index < childCount) {
            getChildAt(index).callOnClick()
        }
    }
}

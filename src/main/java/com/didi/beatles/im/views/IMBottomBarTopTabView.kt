/*
 * Custom view that inflates a layout holding a RecyclerView and gives it a horizontal
 * LinearLayoutManager. Each bindTabs call swaps in a new adapter and a new spacing decoration
 * built from the given tab list. The setup runs in init, so bindTabs works right after
 * construction; if the layout has no recycler_view, binding does nothing.
 */
package com.didi.beatles.im.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.DisplayUtil

class IMBottomBarTopTabView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(context, attributeSet) {
    private var recyclerView: RecyclerView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.im_bottom_bar_top_tab, this)
        initView()
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.layoutManager = layoutManager
    }

    /**
     * Only supportList and onItemClickListener are used here; title, type, id and subTitle are
     * accepted but not read. Each call builds a fresh adapter, which drops the previous one and
     * its listener.
     */
    fun bindTabs(supportList: ArrayList<TabItem>, title: String?, type: Int, id: Long, subTitle: String?, onItemClickListener: IMBottomBarTopTabAdapter.OnItemClickListener?) {
        val adapter = IMBottomBarTopTabAdapter(supportList, onItemClickListener)
        // The decoration takes the current tab count and 10 dp turned into pixels, so it is built
        // again for every bind rather than reused.
        val decoration = IMGridSpacingItemDecoration(supportList.size, DisplayUtil.dp2px(context, 10f), false)
        // Decorations are touched only when the RecyclerView was found.
        recyclerView?.let { rv ->
            for(i in 0 until rv.itemDecorationCount) {
                rv.removeItemDecoration(rv.getItemDecorationAt(i))
            }
            recyclerView?.addItemDecoration(decoration)
        }
        recyclerView?.adapter = adapter
    }
}

/*
 * Builds a vertical RecyclerView that shows a list of strings, one inflated row per string with a
 * left image and a text. setData fills the builder's list, the setters store the image, text size
 * and spacing in companion fields, and build wires an adapter and a LinearLayoutManager to it.
 * Because those settings live in the companion, every builder and row shares them, and they are
 * read when each row binds rather than when build runs.
 */
package com.didi.payment.commonsdk.widget

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.commonsdk.R
import utils.DateUtils2

class SimpleRecyclerViewBuilder {

    /**
     * The adapter receives this same list object, so setData changes its contents in place instead
     * of replacing it.
     */
    private var mData = ArrayList<String>()

    companion object {
        // Zero means the text size from the row layout is kept.
        private var mTextSize = 0f
        private var mResId = R.drawable.dialog_left_text_drawable
        // In dp; converted to pixels when a row binds.
        private var mItemMargin = 18f
    }

    fun build(context: Context): RecyclerView {
        var recyclerView = RecyclerView(context)
        var adapter = SimpleListAdapter(mData)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        return recyclerView
    }

    fun setData(data: List<String>): SimpleRecyclerViewBuilder {

        if (mData.isNotEmpty()) {
            mData.clear()
        }

        mData.addAll(data)
        return this
    }

    fun setItemMargin(mItemMargin: Float): SimpleRecyclerViewBuilder {
        SimpleRecyclerViewBuilder.mItemMargin = mItemMargin
        return this
    }

    fun setLeftImage(mResId: Int): SimpleRecyclerViewBuilder {
        SimpleRecyclerViewBuilder.mResId = mResId
        return this
    }

    fun setTextSize(mTextSize: Float): SimpleRecyclerViewBuilder {
        SimpleRecyclerViewBuilder.mTextSize = mTextSize
        return this
    }

    class SimpleListAdapter(val mData: List<String>) : RecyclerView.Adapter<SimpleListAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            // Gives 0 for an empty list and the list size otherwise.
            return if (mData?.isNotEmpty() == true) mData!!.size else 0
        }

        override fun onBindViewHolder(holder: ViewHolder, i: Int) {
            holder.bindData(mData[i], i)
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.simple_dialog_item_view, parent, false)
            return ViewHolder(view!!)
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private var mLeftImageview: ImageView? = itemView.findViewById(R.id.iv_left_img)
            private var mTextContentView: TextView? = itemView.findViewById(R.id.tv_content)
            private var mItemContainer: ConstraintLayout? = itemView.findViewById(R.id.content_container)
            private val mDefaultTopMargin = (mItemContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

            fun bindData(data: String, i: Int) {
                // Passes the image view and the shared drawable id to DateUtils2.host; this is
                // skipped when the layout has no iv_left_img.
                mLeftImageview?.let { DateUtils2.host(it, mResId) }
                mTextContentView?.text = data
                if (mTextSize != 0f) {
                    // The value is taken as sp, so 14f gives 14sp text.
                    mTextContentView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize)
                }
                // Items after the first are spaced by the configured top margin
                if (mItemContainer?.layoutParams is ViewGroup.MarginLayoutParams) {
                    val lp = mItemContainer?.layoutParams as ViewGroup.MarginLayoutParams
                    // For example, the default 18f dp goes through UIUtil.dp2px to pixels.
                    lp.topMargin = if (i != 0) UIUtil.dp2px(mItemMargin) else mDefaultTopMargin
                    // Setting the params back makes the container lay out again with the new
                    // margin.
                    mItemContainer?.layoutParams = lp
                }
            }
        }
    }
}

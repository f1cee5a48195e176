/*
 * Shows the message groups in a list, or an empty layout when there are none. onViewCreated wires
 * the view model observer, header and RecyclerView, then asks the view model to load groups, and
 * the observer pushes each non-empty result into the adapter. Tracking hooks report visibility on
 * resume and, on pause, the time spent and whether the list was empty.
 */
package com.didiglobal.comp.msgcenter.view.grouplist

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.DimensionUtils
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.comp.msgcenter.R
import com.didiglobal.comp.msgcenter.base.AMsgCenterFragment
import com.didiglobal.comp.msgcenter.view.adapter.MsgCenterAdapter

class MsgCenterGroupListFragment : AMsgCenterFragment() {

    private var recyclerView: RecyclerView? = null

    private var adapter: MsgCenterAdapter? = null

    private var viewModel: MsgGroupViewModel? = null

    private var emptyView: View? = null

    private fun initViewModel() {
        // Scoped to this fragment, so the same view model and its live data survive a
        // configuration change.
        viewModel = ViewModelProvider(this).get(MsgGroupViewModel::class.java)
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime; values arrive
        // only once the view is started, which is after emptyView and adapter are assigned below.
        viewModel?.groupLiveData?.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                adapter?.setDataList(list)
                recyclerView?.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
            } else {
                recyclerView?.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.msgcenter_layout_group_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        emptyView = view.findViewById(R.id.emptyLayout)
        initHeader(view)
        initRv(view)
        loadData()
    }

    private fun initRv(view: View) {
        recyclerView = view.findViewById(R.id.groupListRv)
        recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            adapter = MsgCenterAdapter()
            recyclerView.adapter = adapter
            // The background and divider are drawn from this RecyclerView; removing the item
            // animator makes a full reload redraw rows without change animations.
            recyclerView.background = GroupListBackground(recyclerView)
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(RecyclerDividerDecoration(recyclerView))
        }
    }

    override fun onTrackPause(usedTime: Long) {
        super.onTrackPause(usedTime)
        // The empty flag treats a list not yet loaded as empty.
        MsgCenterManager.getInstance().config.tracker.recordDuration(usedTime, viewModel?.groupLiveData?.value?.isEmpty() ?: true)
    }

    override fun onTrackResume() {
        super.onTrackResume()
        MsgCenterManager.getInstance().config.tracker.setVisible(true)
    }

    private fun initHeader(view: View) {
        view.findViewById<View?>(R.id.btnBack)?.setOnClickListener { activity?.finish() }
        view.findViewById<TextView?>(R.id.tvTitle)?.let { title ->
            title.text = title.context.getString(R.string.Canoe_App_v2_Message_Center_DkXB)
        }
    }

    private fun loadData() {
        showLoading(true)
        viewModel?.loadGroups()
    }

    private fun showLoading(isLoading: Boolean) {
    }

    // Draws a divider under each child when more than one is shown
    private class RecyclerDividerDecoration constructor(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

        private val paint = Paint()

        init {
            paint.color = ContextCompat.getColor(recyclerView.context, R.color.msgcenter_c_E1E1E1)
            paint.strokeWidth = 1f
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            // childCount counts attached views, not adapter items, so a single visible row gets no
            // divider.
            if (parent.childCount <= 1) return
            val dimensionUtils = DimensionUtils
            // Example: with no padding, a width of 1080 px and 3 px per dp, the line runs from 255
            // to 1020 px.
            val left = parent.paddingStart.toFloat() + dimensionUtils.dpToPx(85f)
            val right = (parent.measuredWidth - parent.paddingEnd - dimensionUtils.dpToPx(20f)).toFloat()
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // One pixel above the child's bottom keeps the 1 px line inside the child's
                // bounds; since it is drawn in onDrawOver, it sits on top of the child's content.
                val y = child.bottom.toFloat() - 1
                c.drawLine(left, y, right, y, paint)
            }
        }
    }

}

/*
 * Shows the messages of one group, newest first, or an empty layout when there are none. The group
 * type and title come from the arguments that MsgListActivity.start puts in ("type", "title");
 * without a title the loaded group's own title is shown. onViewCreated wires the view model
 * observers, header and RecyclerView, then loads the group's messages and details. Tracking hooks
 * report the page on resume and its exit on pause.
 */
package com.didiglobal.comp.msgcenter.view.msglist

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didiglobal.comp.msgcenter.R
import com.didiglobal.comp.msgcenter.base.AMsgCenterFragment
import com.didiglobal.comp.msgcenter.config.ConfigProvider
import com.didiglobal.comp.msgcenter.view.adapter.MsgCenterAdapter

class MsgListFragment : AMsgCenterFragment() {

    private var recyclerView: RecyclerView? = null

    private var adapter: MsgCenterAdapter? = null

    private var viewModel: MsgListViewModel? = null

    private var emptyView: View? = null

    private var titleView: TextView? = null

    private var groupType: String? = null

    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupType = arguments?.getString("type")
        title = arguments?.getString("title")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.msgcenter_layout_msg_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.emptyLayout)
        initHeader(view)
        initRv(view)
        initViewModel()
        viewModel?.loadMessages(groupType)
        groupType?.let { viewModel?.loadGroup(it) }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MsgListViewModel::class.java)
        viewModel?.messageLiveData?.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                adapter?.setDataList(list)
                recyclerView?.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
            } else {
                recyclerView?.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
            }
        }
        viewModel?.groupLiveData?.observe(viewLifecycleOwner) { group ->
            // The title given by the caller wins; the group's own title fills in when none was given.
            if (TextUtils.isEmpty(title)) {
                titleView?.text = group?.title
            }
        }
    }

    private fun initHeader(view: View) {
        view.findViewById<View?>(R.id.btnBack)?.setOnClickListener { activity?.finish() }
        titleView = view.findViewById(R.id.tvTitle)
        titleView?.text = title
    }

    private fun initRv(view: View) {
        recyclerView = view.findViewById(R.id.msgListRv)
        recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            adapter = MsgCenterAdapter()
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = null
        }
    }

    override fun onTrackResume() {
        super.onTrackResume()
        ConfigProvider.tracker.recordScreen(groupType)
    }

    override fun onTrackPause(duration: Long) {
        super.onTrackPause(duration)
        ConfigProvider.tracker.recordPageExit(groupType)
    }
}

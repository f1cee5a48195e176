/*
 * Shows a screen where the user reports chosen chat messages. The launcher packs the messages, the
 * complaint type list and the business parameters into Intent extras, and onActivityCreate reads
 * them back before it binds views, listeners and rich text, in that order. The submit button is
 * enabled only when at least one type tag is checked and the rule box is ticked; two flag fields
 * track these and are rechecked after every change. On submit, the checked tag positions become
 * type ids and are sent with the trimmed remark, and a callback shows a toast and closes the
 * screen after success. Message ids and type ids are collected once at creation and reused by
 * every tracking event.
 */
package com.didi.beatles.im.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.didi.beatles.im.IMAppContextHolder
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.api.entity.IMBaseResponse
import com.didi.beatles.im.api.entity.IMComplainMsgInfo
import com.didi.beatles.im.api.entity.IMComplainSubmitData
import com.didi.beatles.im.api.entity.IMComplainTypeResponse
import com.didi.beatles.im.api.entity.IMRichInfo
import com.didi.beatles.im.common.IMBaseActivity
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.net.IMNetCallback
import com.didi.beatles.im.utils.IMEdgeToEdgeUtils
import com.didi.beatles.im.utils.RichLinkUtils
import com.didi.beatles.im.views.ToastHelper2
import com.didi.beatles.im.views.titlebar.CommonTitleBar
import com.didi.beatles.im.views.widget.taglayout.MultipleTagLayout
import com.didichuxing.security.safecollector.AppInfoCollector
import java.io.IOException
import tracker.EventTracker
import widget.adapter.ViewAdapter

/**
 * 消息投诉页面
 */
class IMComplainActivity : IMBaseActivity() {
    //选择的投诉类型布局
    private var tagLayout: MultipleTagLayout? = null

    // 提交投诉的按钮
    private var submitButton: TextView? = null

    // 选择的投诉类型的UI布局
    private var complainTypeView: TextView? = null

    // 规则文案的UI布局
    private var ruleContentView: TextView? = null

    // 输入框字数限制布局
    private var editSizeTotalView: TextView? = null

    //投诉的消息的数量布局
    private var msgCountView: TextView? = null

    //输入投诉内容框
    private var editComplain: EditText? = null

    // 投诉类型是否选择
    private var hasTypeSelected = false

    // 是否勾选规则阅读
    private var ruleChecked = false

    // 是否正在提交或已提交成功
    private var submitting = false

    //投诉类规则阅读复选框
    private var ruleCheckBox: CheckBox? = null

    //被选中的消息
    private var complainMsgInfos: ArrayList<IMComplainMsgInfo>? = null

    //本次投诉系统中的投诉项数据
    private var complaintInfo: IMComplainTypeResponse.BodyBean.ComplaintInfoBean? = null

    //投诉上载的数据
    private var complainData: IMComplainSubmitData? = null

    /**
     * A single main-looper handler holds the delayed close posted after a successful submit, so
     * onActivityDestroy can clear it in one call.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    //投诉消息中的id集合，用于埋点
    private val msgIds = ArrayList<String>()

    //投诉消息类型集合，用于埋点
    private val typeIds = ArrayList<String>()

    /**
     * 更新投诉提交按钮的状态
     */
    private fun updateSubmitButton() {
        // 表示可以提交按钮
        if (hasTypeSelected && ruleChecked && !submitting) {
            // Returning early when the state already matches avoids setting the enabled flag and
            // background drawable again on every tag or checkbox change.
            if (submitButton!!.isEnabled) return
            submitButton!!.isEnabled = true
            submitButton!!.setBackgroundResource(R.drawable.im_complain_button_main_bg)
        } else {
            // The disabled branch uses the same early return, so the gray background is applied
            // only on a change from enabled to disabled.
            if (!submitButton!!.isEnabled) return
            submitButton!!.isEnabled = false
            submitButton!!.setBackgroundResource(R.drawable.im_complain_button_gray_bg)
        }
    }


    /**
     * 获取复选框被选择的类型数据
     */
    private fun getCheckedTypes(): Pair<List<Int>, List<String>> {
        // checkedList holds tag positions, not type ids, so each one is looked up in type_list.
        // Positions out of range, or a null complaintInfo or type_list, are skipped, so both
        // result lists can be shorter than the checked list or empty. Example: type ids [11, 12,
        // 13] with checked positions [0, 2] give ([11, 13], ["11", "13"]).
        val checkedList = tagLayout!!.getCheckedList()
        val checkedTypes = mutableListOf<Int>()
        val tempTypeLit = mutableListOf<String>()
        // 根据选择的下标获取上传类型
        for (checkedInt in checkedList) {
            val intChecked = checkedInt.toInt()
            complaintInfo?.type_list?.let {
                if (intChecked in 0..it.lastIndex) {
                    checkedTypes.add(it[intChecked].id)
                    tempTypeLit.add(it[intChecked].id.toString())
                }
            }
        }
        // The first list holds the int ids sent with the complaint, and the second holds the same
        // ids as strings for tracking.
        return Pair(checkedTypes, tempTypeLit)
    }

    /**
     * 初始化规则阅读富文本消息
     * 主要是字体染色以及点击处理
     */
    private fun initRichText() {
        // The double-bang throws if the collector returns no package name, and that would abort
        // screen creation.
        val contact = AppInfoCollector.getPackageName(IMAppContextHolder.getAppContext())!!
        //规则链接附带的参数
        val complainParams = HashMap<String, Any>()
        // When complainData is null, the map stays empty and the rule link is built without any of
        // these parameters.
        complainData?.let {
            complainParams["bundleidentifier"] = contact
            complainParams["product"] = it.productId
            complainParams["app"] = contact
            complainParams["app_chan_id"] = IMAppContextHolder.getAppChanId()
            complainParams["session_id"] = it.sid
        }
        val ruleLink = RichLinkUtils.buildLink(complaintInfo?.rules_cont?.link, complainParams)

        //富文本部分
        val richInfo = IMRichInfo().apply {
            content = this@IMComplainActivity.getString(R.string.im_pop_complain_type)
            contentColor = "#333333"
            //找到需要染色的部分
            val bean = IMRichInfo.Bean().also {
                // The grey span runs from the first "(" to the first ")" in the string resource,
                // so the localized text decides which part is dimmed.
                it.startPosition = content.indexOf("(")
                it.endPosition = content.indexOf(")")
                it.colorString = "#999999"
            }
            beans = mutableListOf(bean)
            //绑定染色的信息并显示
            bindView(complainTypeView!!, false)
        }

        // The rule name is put into the reminder's format placeholder. The span from the first 《
        // to the first 》 then gets the accent color and carries ruleLink.
        val richInfo2 = IMRichInfo().apply {
            content = String.format(
                getString(R.string.im_pop_complain_submit_remind),
                getString(R.string.im_pop_complain_submit_remind_rule)
            )
            contentColor = "#333333"
            //找到需要染色的部分
            val bean2 = IMRichInfo.Bean().also {
                it.startPosition = content.indexOf("《")
                it.endPosition = content.indexOf("》")
                it.colorString = "#FF7C46"
                it.link = ruleLink
            }
            beans = mutableListOf(bean2)
            //绑定染色的信息并显示
            bindView(ruleContentView!!, true)

            // The listener only records a tracking event, and only when complainData is present;
            // the link target itself comes from bean2.
            setClickSpanListener { _, link ->
                complainData?.let {
                    //点击链接的埋点
                    EventTracker.event("pub_ddim_complaint_link_ck").param("sid", it.sid)
                        .param("uid", IMAppContextHolder.getUid()).param("product", it.productId)
                        .param("link", link)
                        .track()
                }
            }
        }
        // Makes the rule text view clickable so the link span inside it can receive taps.
        ruleContentView!!.isClickable = true
    }

    /**
     * 显示带图标的提示
     */
    private fun showToast(iconID: Int, message: String) {
        // Uses the context from IMContextInfoHelper rather than this activity. The icon and text
        // are set on the toast after show is called.
        val toast = ToastHelper2.makeToast(IMContextInfoHelper.getContext(), message, Toast.LENGTH_LONG)
        toast.show()
        ToastHelper2.setIcon(toast, iconID)
        ToastHelper2.setContent(toast, message)
    }

    /**
     * 提交投诉的回调类
     */
    private class SubmitCallback(private val activity: IMComplainActivity) : IMNetCallback<IMBaseResponse>() {
        override fun success(value: IMBaseResponse) {
            activity.showToast(R.drawable.im_toast_succeed, activity.getString(R.string.im_pop_complain_submit_success))
            // The close waits three seconds so the success toast can be read. Posting it on
            // mainHandler lets onActivityDestroy cancel it if the screen goes away first.
            activity.mainHandler.postDelayed({
                activity.finish()
            }, 3000)
        }

        override fun failure(e: IOException?) {
            // On failure the screen stays open with all input kept, so the user can press submit
            // again.
            activity.showToast(R.drawable.im_toast_warm, activity.getString(R.string.im_pop_complain_submit_error))
            activity.submitting = false
            activity.updateSubmitButton()
        }
    }

    /**
     * 初始化所有部件的监听器
     */
    private fun initListener() {
        //投诉类型多选框
        tagLayout!!.setOnMultipleCheckedChangeListener { selectedList -> // 如果没有选择任何一项，则置不可点按钮
            hasTypeSelected = selectedList.isNotEmpty()
            // An empty selection disables the button even when the rule box is ticked.
            updateSubmitButton()
        }
        //阅读投诉规则
        ruleCheckBox!!.setOnCheckedChangeListener { _, isChecked ->
            ruleChecked = isChecked
            updateSubmitButton()
        }
        //获取投诉内容
        editComplain!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 提示输入框文字已达到限制
                if (s.length >= 200) {
                    // The counter shows the current length and turns red once it reaches 200. For
                    // example, 199 characters stay gray and 200 turn red.
                    editSizeTotalView!!.setTextColor(ContextCompat.getColor(editComplain!!.context, R.color.im_complain_red))
                } else {
                    editSizeTotalView!!.setTextColor(ContextCompat.getColor(editComplain!!.context, R.color.im_color_text_gray))
                }
                // Only the number is written here; any fixed total is expected to come from the
                // layout.
                editSizeTotalView!!.text = "${s.length}"
            }
        })
        //提交投诉
        submitButton!!.setOnClickListener {
            if (submitting) return@setOnClickListener
            if (IMManager.getInstance().getMessageModel() != null) {
                submitting = true
                updateSubmitButton()
            }
            //执行投诉上报
            IMManager.getInstance().getMessageModel()?.submitComplaint(
                complainData,
                editComplain!!.text.toString().trim(),
                getCheckedTypes().first,
                complainMsgInfos,
                SubmitCallback(this@IMComplainActivity)
            )

            //投诉提交统计
            complainData?.let {
                // This block runs even when getMessageModel() returned null and nothing was sent.
                // getCheckedTypes is called again, so the tracked types are recomputed from the
                // current tags. The remark is recorded only as whether the trimmed text is
                // non-empty.
                EventTracker.event("pub_ddim_complaint_confirm_ck").param("sid", it.sid)
                    .param("uid", IMAppContextHolder.getUid()).param("product", it.productId)
                    .param("msgs", EventTracker.joinList(msgIds))
                    .param("select_type", EventTracker.joinList(getCheckedTypes().second))
                    .param("remark", !TextUtils.isEmpty(editComplain!!.text.toString().trim())).track()
            }
        }
    }

    /**
     * 初始化投诉页面布局
     */
    private fun initView() {
        // initView must run before initListener and initRichText, because both dereference these
        // view fields with double-bang.
        val titleBar = findViewById<CommonTitleBar>(R.id.complain_title_bar)
        titleBar.setTitle(getString(R.string.im_pop_complain))
        // The back arrow just finishes the screen; nothing entered is kept.
        titleBar.setLeftBackListener { finish() }
        //类型选择器
        tagLayout = findViewById(R.id.multiple_tag_layout)
        //阅读复选框
        ruleCheckBox = findViewById(R.id.complain_rule_ck)
        //提交按钮
        submitButton = findViewById(R.id.complain_submit)
        //规则文案
        ruleContentView = findViewById(R.id.complain_rule_content_tv)
        // 投诉内容UI
        editComplain = findViewById(R.id.complain_edit)
        //投诉类型的文案
        complainTypeView = findViewById(R.id.complain_type_tv)
        // 输入框字数限制布局
        editSizeTotalView = findViewById(R.id.complain_edit_text_size)
        //投诉消息数量UI
        msgCountView = findViewById(R.id.complain_type_msg_count_tv)

    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // Removes the pending delayed finish so it cannot fire on a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The extras must be read before initRichText, because the rule link parameters and the
     * tracking calls read complainData and complaintInfo.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(R.layout.activity_im_complain)
        // Edge-to-edge handling is applied to the root layout right after it is inflated.
        IMEdgeToEdgeUtils.applyEdgeToEdge(findViewById(R.id.im_complain_layout))

        //加载传入的投诉条目数据
        complaintInfo = intent.getSerializableExtra("complaintInfo") as? IMComplainTypeResponse.BodyBean.ComplaintInfoBean

        //加载被选中投诉的消息列表
        complainMsgInfos = intent.getSerializableExtra("complainMsgInfo") as? ArrayList<IMComplainMsgInfo>

        //加载投诉的业务参数数据
        complainData = intent.getSerializableExtra("complainDataInfo") as? IMComplainSubmitData
        //加载所有的本地控件
        initView()

        //加载所有的本地控件监听器
        initListener()

        // 初始化规则和说明文案内容
        initRichText()

        //获取投诉消息数量，留用上报
        complainMsgInfos?.let {
            // Message ids are gathered once here, and every later tracking event reads this same
            // list.
            it.forEach {
                msgIds.add(it.id)
            }
            // The count placeholder is filled with the number of selected messages. For example,
            // three messages fill it with 3.
            msgCountView!!.text = String.format(getString(R.string.im_pop_complain_msg_count), it.size)
        }
        //初始化投诉类型列表UI
        complaintInfo?.let {
            val list = it.type_list
            // With an empty type list, no adapter is set and typeIds stays empty.
            if (list.isNotEmpty()) {
                // Tag positions in this adapter match indexes in type_list, which is what
                // getCheckedTypes relies on.
                tagLayout!!.setAdapter(TagAdapter(list))
                list.forEach { bean ->
                    typeIds.add("${bean.id}")
                }
            }
        }
    }

    /**
     * 投诉类型标签的适配器
     */
    class TagAdapter(private val dataList: List<IMComplainTypeResponse.BodyBean.ComplaintInfoBean.TypeListBean>) : ViewAdapter() {
        /**
         * Each entry in the type list produces one tag.
         */
        override fun getCount(): Int = dataList.size

        override fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.tag_list_item_layout, parent, false)
        }


        /**
         * Each tag shows only the type's display text.
         */
        override fun bindView(itemView: View, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_tag_title).let {
                it.text = dataList[position].type
            }
        }

        /**
         * Despite the name, this returns a pixel width: measured text width plus left and right
         * padding, truncated to int. For example, 80.6 px of text with 12 px of padding on each
         * side gives 104.
         */
        override fun indexOfView(childView: View): Int {
            val itemTitle = childView.findViewById<TextView>(R.id.tv_tag_title)
            val itemTxt = itemTitle.text.toString()
            val textWidth = itemTitle.paint.measureText(itemTxt)
            return (textWidth + itemTitle.paddingLeft + itemTitle.paddingRight).toInt()
        }

        /**
         * Selection switches the text color and background and shows or hides the check icon, so
         * selected and normal tags stay visually distinct.
         */
        override fun setViewSelected(itemView: View, isSelected: Boolean) {
            val textView = itemView.findViewById<TextView>(R.id.tv_tag_title)
            val iconView = itemView.findViewById<ImageView>(R.id.iv_tag_img)
            if (isSelected) {
                textView.setTextColor(ContextCompat.getColor(itemView.context, com.didi.beatles.im.common.R.color.im_palette_first))
                textView.setBackgroundResource(R.drawable.im_complain_tag_select_bg)
                iconView.visibility = View.VISIBLE
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                textView.setBackgroundResource(R.drawable.im_complain_tag_normal_bg)
                iconView.visibility = View.GONE
            }
        }
    }

    /**
     * The page-show event fires on every resume, so returning to this screen records it again.
     */
    override fun onResume() {
        super.onResume()
        complainData?.let {
            EventTracker.event("pub_ddim_complaint_page_sw").param("sid", it.sid)
                .param("uid", IMAppContextHolder.getUid()).param("product", it.productId)
                .param("msgs", EventTracker.joinList(msgIds)).param("type_list", EventTracker.joinList(typeIds))
                .track()
        }
    }

    /**
     * The companion object is named Launcher, and callers start the screen through start.
     */
    companion object Launcher {
        fun start(
            context: Context?,
            complainMsgInfoBean: ArrayList<IMComplainMsgInfo>,
            complaintInfoBean: IMComplainTypeResponse.BodyBean.ComplaintInfoBean,
            complainData: IMComplainSubmitData
        ) {
            // A null context launches nothing and gives no error.
            if (context == null) {
                return
            }
            val intent = Intent(context, IMComplainActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // These keys must match the ones read in onActivityCreate. The values travel as
            // Serializable, and a type mismatch on reading yields null through the as? casts.
            intent.putExtra("complainMsgInfo", complainMsgInfoBean)
            intent.putExtra("complaintInfo", complaintInfoBean)
            intent.putExtra("complainDataInfo", complainData)

            context.startActivity(intent)
        }
    }
}

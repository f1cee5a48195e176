/*
 * The IM chat view that IMChatPageActivity hosts: it builds the chat page presenter for the
 * chat's business parameters, shows the session (its peer's name) with its messages, and sends
 * what is typed as a text message. Sent messages show at once; a failed send marks its row
 * "Not sent" and the failure text shows as a toast. Back closes the page through the host.
 */
package chatpage

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.api.entity.IMComplainTypeResponse
import com.didi.beatles.im.chatpagekit.prsenter.ChatPageExtraView
import com.didi.beatles.im.chatpagekit.prsenter.IMChatPagePresenter
import com.didi.beatles.im.chatpagekit.view.ChatPageBase
import com.didi.beatles.im.chatpagekit.view.IMChatPageLayout
import com.didi.beatles.im.library.R
import com.didi.beatles.im.module.entity.IMBusinessParam
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.utils.IMToastHelper
import com.didi.beatles.im.views.bottombar.BottomBarView
import com.didi.beatles.im.views.dialog.ConfirmDialog

/**
 * Connects the chat presenter to a RecyclerView. The presenter reports sends, history, incoming
 * messages and read changes through the view callbacks. The message callbacks store those messages
 * in messageAdapter, and MessageRows draws straight from its list and is redrawn after each
 * change. initialize builds the view and attaches it to the presenter, so the presenter has a
 * ready view when bind starts it. The host's resume, pause, destroy and activity results are
 * forwarded to the presenter, and callbacks for features this page does not show do nothing or
 * return null.
 */
class ChatPageController(
    private val activity: Activity,
    private val param: IMBusinessParam,
    private val source: Int
) : ChatPageBase(), IMChatPageLayout, ChatPageExtraView {

    /**
     * Built from the same business param the controller keeps, so the title fallback and the
     * message filter in updateMessage refer to the same chat.
     */
    private val presenter = IMChatPagePresenter(param)
    /**
     * Serves here only as the message store: MessageRows reads its messages list, and the
     * presenter reaches it through getMessageAdapter.
     */
    private val messageAdapter = MessageAdapter(null)
    /**
     * These view fields stay null until initView runs; the null-safe calls below make any earlier
     * callback skip its view work.
     */
    private var root: View? = null
    private var titleView: TextView? = null
    private var input: EditText? = null
    private var list: RecyclerView? = null
    /**
     * Inner adapter, so its rows always read the current contents of messageAdapter.
     */
    private val rows = MessageRows()

    /** Builds the view and attaches it to the presenter. */
    fun initialize() {
        // The view is built first, so callbacks that come after attaching already find the title,
        // input and list.
        initView()
        setPresenter(presenter)
    }

    /** Starts the presenter (server type and id, when a page of a server opens the chat). */
    fun bind(serverType: Int?, serverId: Int?) {
        presenter.onViewCreate(serverType, serverId)
    }

    override fun initView() {
        // Inflated without a parent; the host gets it through getRootView.
        val view = LayoutInflater.from(activity).inflate(R.layout.im_chat_page_view, null)
        titleView = view.findViewById(R.id.imchat_title)
        input = view.findViewById(R.id.imchat_input)
        list = view.findViewById(R.id.imchat_message_list)
        // A RecyclerView lays out no rows until it has a layout manager.
        list?.layoutManager = LinearLayoutManager(activity)
        list?.adapter = rows
        view.findViewById<Button>(R.id.imchat_send).setOnClickListener { sendInput() }
        root = view
        // No session yet gives the peer's name from the param.
        showTitle(presenter.session)
    }

    private fun sendInput() {
        // For example "  hi " becomes "hi", while "   " becomes empty and nothing is sent.
        val text = input?.text?.toString()?.trim()
        if (text.isNullOrEmpty()) {
            return
        }
        presenter.sendTextMessage(text, TEXT_MESSAGE, -1, null)
        // Cleared only after a send, so blank input is left as typed.
        input?.setText("")
    }

    private fun showTitle(session: IMSession?) {
        val name = session?.name
        // A session named "" or null shows param.peerUserName instead.
        titleView?.text = if (!name.isNullOrEmpty()) name else param.peerUserName
    }

    override fun getActivity(): Activity = activity

    override fun getRootView(): View? = root

    override fun setPresenter(presenter: IMChatPagePresenter) {
        presenter.attachView(this)
    }

    override fun getPresenter(): IMChatPagePresenter = presenter

    override fun appendMessage(message: IMMessage) {
        messageAdapter.putMessage(message)
        rows.notifyDataSetChanged()
        // Keeps the newest row in view: after a put that leaves 5 messages, it scrolls to row 4.
        list?.scrollToPosition(messageAdapter.messages.size - 1)
    }

    override fun updateMessage(message: IMMessage) {
        // Accepts a message whose sid matches either the presenter's session id or the param's; a
        // message from any other session changes nothing.
        if (message.sid != presenter.sessionId && message.sid != param.sessionId) {
            return
        }
        messageAdapter.putMessage(message)
        rows.notifyDataSetChanged()
    }

    override fun onMessagesSent(messages: List<IMMessage>) {
        // Each message is appended on its own, so the list is redrawn and scrolled once per
        // message and ends on the last one.
        messages.forEach { appendMessage(it) }
    }

    /**
     * Puts the whole batch and then redraws once, without scrolling.
     */
    override fun refreshMessages(messages: List<IMMessage>) {
        messages.forEach { messageAdapter.putMessage(it) }
        rows.notifyDataSetChanged()
    }

    /**
     * History, incoming messages and read changes all take the refresh path, so none of them
     * scrolls; isAfter is not used.
     */
    override fun onHistoryLoaded(messages: List<IMMessage>, isAfter: Boolean) = refreshMessages(messages)

    override fun onMessagesReceived(messages: List<IMMessage>) = refreshMessages(messages)

    override fun onReadStatusChanged(messages: List<IMMessage>) = refreshMessages(messages)

    override fun onViewCreated(enterType: Int?, enterExtension: Int?) {
        showTitle(presenter.session)
        // Title first, then the initial history load.
        presenter.loadHistoryOfInit(0L, false)
    }

    override fun onSessionUpdated(session: IMSession?) = showTitle(session)

    override fun onSessionChanged(oldSession: IMSession?, newSession: IMSession) = showTitle(newSession)

    override fun onSessionClosed(session: IMSession?, byServer: Boolean) {
        // Only typing is stopped; the rows already shown stay.
        input?.isEnabled = false
    }

    override fun showToast(duration: Int, text: String) {
        // duration is not passed on.
        IMToastHelper.show(activity, text)
    }

    override fun isActivityGone(): Boolean = activity.isFinishing || activity.isDestroyed

    override fun getMessageAdapter(): MessageAdapter = messageAdapter

    override fun refreshView() {
        rows.notifyDataSetChanged()
    }

    override fun onViewStart() {}

    override fun onViewStop() {}

    override fun onViewPause() {}

    override fun submitComplaint(complaintInfo: IMComplainTypeResponse.BodyBean.ComplaintInfoBean) {}

    override fun setMessageStatus(status: String?) {}

    override fun hideLoading() {}

    override fun onRecommendText(text: String?) {}

    /**
     * Forwards to submitComplaint, which is empty here, so nothing is shown.
     */
    override fun showComplainTypes(info: IMComplainTypeResponse.BodyBean.ComplaintInfoBean) = submitComplaint(info)

    override fun onReceiverSensitive(uniqMsgId: String?) {}

    override fun unlockRecyclerHeight() {}

    override fun skipToMain(url: String?) {}

    override fun refreshCommonWords() {}

    override fun showConfirmDialog(content: String, listener: ConfirmDialog.ConfirmListener) {}

    /**
     * This page has none of these bars.
     */
    override fun getSecondBottomBar(): BottomBarView? = null

    override fun getGagPromptBar(): View? = null

    override fun getNotifyBar(): View? = null

    override fun getBottomBarTopTab(): View? = null

    override fun getBottomBarTopContainer(): View? = null

    fun onActivityResume() = presenter.onResume()

    fun onActivityPause() = presenter.onViewPause()

    fun onActivityDestroy() {
        presenter.onViewDestroy()
        // Destroy runs while the view is still attached; detaching follows.
        presenter.detachView()
    }

    /** Forgets the shown messages, so the next bind starts empty. */
    fun reload() {
        // Clears the shared list in place and then redraws, so the rows disappear; the presenter
        // is not told.
        messageAdapter.messages.clear()
        rows.notifyDataSetChanged()
    }

    fun handleBack() = finishHost()

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    private inner class MessageRows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = messageAdapter.messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LayoutInflater.from(parent.context).inflate(R.layout.im_chat_message_item, parent, false)
            // The holder keeps no references, so each bind looks up its views again.
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messageAdapter.messages[position]
            holder.itemView.findViewById<TextView>(R.id.imchat_message_text).text = message.content
            val status = holder.itemView.findViewById<TextView>(R.id.imchat_message_status)
            // Each bind sets both the failure text and its visibility, so a recycled row never
            // keeps a failed mark from an earlier message.
            status.setText(R.string.imchat_send_failed)
            status.visibility = if (message.sendFailed) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /** A plain text message (the type the presenter resends as text). */
        private const val TEXT_MESSAGE = 65536
    }
}

/*
 * Hosts the chat page. On creation it registers itself with IMManager and reads a parcelable
 * business parameter and a source code from the launching intent. If the parameter is missing, has
 * no positive session id, or fails to parse, the activity finishes. Otherwise it inflates the
 * layout, builds a ChatPageController from the parameter, then initializes and binds it. The
 * controller's root view is added so that it fills the root ConstraintLayout. Pause, resume,
 * destroy, back and activity results are all forwarded to the controller, which closes the
 * activity through the host callback.
 */
package com.didi.beatles.im.chatpagekit.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.beatles.im.DebugUtils
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.common.IMBaseActivity
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.module.entity.IMBusinessParam
import com.didi.beatles.im.utils.IMEdgeToEdgeUtils
import com.didi.beatles.im.utils.IMLogger
import chatpage.ChatPageController

/**
 * 聊天页 Activity
 */
class IMChatPageActivity : IMBaseActivity() {

    companion object {
        private const val TAG = "IMChatPageActivity"
    }

    /**
     * Stays null when creation bails out early, so every forwarding call below uses a safe call
     * and then does nothing.
     */
    var chatPageController: ChatPageController? = null
        private set

    private var businessParam: IMBusinessParam? = null
    private var rootLayout: ConstraintLayout? = null
    private var debugText: TextView? = null
    /**
     * Keeps -1 when the intent has no "source" extra, and is passed unchanged to the controller.
     */
    private var source: Int = -1

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        IMManager.getInstance().setIMChatPageActivity(this)
        IMLogger.log(TAG, "onActivityCreate()")
        // parseIntent has already called finish() on failure, so returning here leaves the
        // activity closing with no view or controller.
        if (!parseIntent(intent)) {
            IMLogger.log(TAG, "onActivityCreate() mIMBusinessParam parseIntent fail")
            return
        }
        // Volume keys then adjust the stream that the audio context plays on.
        volumeControlStream = IMContextInfoHelper.getAudioContext().streamType
        initView()
        var param = businessParam
        if (param == null) {
            IMLogger.log(TAG, "onActivityCreate() mIMBusinessParam is null")
            return
        }

        chatPageController = ChatPageController(this, param, source)
        chatPageController?.initialize()
        chatPageController?.bind(null, null)
        val view = chatPageController?.getRootView()
        if (view != null) {
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            // initView set rootLayout just before, so the !! holds on this path. The constraints
            // pin the page view to the root's top and bottom.
            lp.topToTop = rootLayout!!.id
            lp.bottomToBottom = rootLayout!!.id
            rootLayout!!.addView(view, lp)
        }
        // 设置宿主回调：当 ChatPageController 请求关闭时回调
        chatPageController?.setHostCallBack(object : ChatPageBase.HostCallBack {
            override fun onFinishHost() {
                IMLogger.log(TAG, "finishHost()")
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        chatPageController?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is not called, so back never finishes the activity by itself. Closing is left to the
     * controller, for example through the host callback.
     */
    override fun onBackPressed() {
        chatPageController?.handleBack()
    }

    override fun onPause() {
        super.onPause()
        chatPageController?.onActivityPause()
    }

    override fun onResume() {
        super.onResume()
        chatPageController?.onActivityResume()
    }

    override fun onActivityDestroy() {
        // Unregisters this activity from IMManager before the controller is torn down.
        IMManager.getInstance().setIMChatPageActivity(null)
        chatPageController?.onActivityDestroy()
        chatPageController?.reload()
        super.onActivityDestroy()
    }

    private fun parseIntent(intent: Intent): Boolean {
        IMLogger.log(TAG, "parseIntent")
        var success = false
        try {
            // Without this class loader the parcelable extra cannot be unmarshalled, and reading
            // it throws into the catch below.
            intent.setExtrasClassLoader(IMBusinessParam::class.java.classLoader)
            businessParam = intent.getParcelableExtra("business_param")
            if (businessParam != null) {
                IMLogger.log(TAG, "ParseIntent mIMBusinessParam:$businessParam")
            }

            val sessionId = businessParam?.getSessionId()
            // A null parameter, a null id, or an id of zero or less rejects the launch. For
            // example, session id 0 finishes the activity and returns false.
            if (sessionId == null || sessionId <= 0) {
                IMLogger.log(TAG, "inValid ImBusinessParam When Start IMChatPageActivity $sessionId")
                finish()
                return false
            }

            source = intent.getIntExtra("source", -1)
            IMLogger.log(TAG, "parseIntent source:$source")
            success = true
        } catch (e: Exception) {
            finish()
            IMLogger.log(TAG, "IMMessageActivity Can't Parse Intent Exception:" + e.message)
        }
        return success
    }

    private fun initView() {
        IMLogger.log(TAG, "initView()")
        setContentView(R.layout.activity_chat_page)
        rootLayout = findViewById(R.id.im_chat_activity_cl)

        // Edge to Edge 适配
        IMEdgeToEdgeUtils.setupEdgeToEdge(rootLayout)

        // The debug label keeps its layout visibility unless the context is in debug mode.
        debugText = findViewById(R.id.debug_text)

        val ctx = IMContextInfoHelper.getContextInfo()
        if (DebugUtils.isDebug(ctx)) {
            debugText?.visibility = View.VISIBLE
        }
    }
}

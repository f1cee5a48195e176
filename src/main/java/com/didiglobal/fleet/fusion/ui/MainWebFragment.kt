/*
 * Hosts one tab's web page inside a fragment and wraps the base view in a layout that adds a
 * status-bar spacer and a network-error view with a retry button. The first page load waits until
 * onResume. Later resumes reload only when the last activity result allows it and the reload
 * interval has passed. When TipsConfig is enabled, the title bar and status bar are styled white
 * with black text, and the page runs immersive with a longer reload interval. The page sends
 * commands through updateUI as an action string plus positional data, and these drive the title
 * bar and the host MainActivity's bottom bar, message-center entrance, tab tips and unread count.
 */
package com.didiglobal.fleet.fusion.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.util.NumericUtils
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.util.StatusBarUtil
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.driver.core.TitleBarHelper
import com.didiglobal.driver.core.sdk.hybrid.GlobalWebFragment
import com.didiglobal.driver.core.support.util.SystemUtil2
import com.didiglobal.fleet.MainActivity
import com.didiglobal.fleet.R
import com.didiglobal.fleet.view.tips.TabTipsResponse
import org.json.JSONObject
import app.tips.TipsConfig
import com.didichuxing.tracklib.util.GsonHolder

class MainWebFragment : GlobalWebFragment() {

    companion object Factory {

        /**
         * Passes url and title through fragment arguments under "webview_url" and "webview_title",
         * so the values survive when the system recreates the fragment.
         */
        fun newInstance(url: String, title: String): MainWebFragment {
            val fragment = MainWebFragment()
            val bundle = Bundle()
            bundle.putString("webview_url", url)
            bundle.putString("webview_title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Time in milliseconds of the last load or reload, which onResume compares against
     * reloadInterval.
     */
    private var lastReloadTime = 0L
    /**
     * Stays 0 unless TipsConfig is enabled, so by default almost any elapsed time passes the
     * interval check in onResume.
     */
    private var reloadInterval = 0L
    /**
     * Set after the first loadPage in onResume, after which resumes take the reload path instead.
     */
    private var hasLoadedOnce = false
    /**
     * Request code of the latest activity result, or 0 when none has arrived since the last
     * resume.
     */
    private var requestCode = 0
    /**
     * setRightMenuText sends this action and updateUI matches it, so both must use the same
     * string.
     */
    private val updateMainTabAction = "UI_UPDATE_MAIN_TAB"
    /**
     * 600000 ms is ten minutes between reloads.
     */
    private val defaultReloadInterval = 600000L

    /**
     * URL from the previous setRightMenuText call, used to tell whether navigation left a tab
     * page.
     */
    private var lastUrl: String = ""

    // Returns whether the last activity result allows a reload and clears it.
    private fun consumeResultFlag(): Boolean {
        // Example: no result since the last resume leaves 0, which gives true, and a result with
        // code 111 also gives true. Any other code gives false and skips one reload.
        val shouldReload = when (requestCode) {
            0 -> true
            111 -> true
            else -> false
        }
        // Reset here so that one result affects only the next onResume.
        requestCode = 0
        return shouldReload
    }

    /**
     * The view argument is used only as a null guard, and both lookups go through titleBar. The
     * background is cleared and the text turned black so they match the white title bar.
     */
    private fun styleRightButtons(view: View?) {
        view ?: return
        val rightContainer = titleBar.findViewById<View>(R.id.layout_top_right)
        val rightText = titleBar.findViewById<TextView>(R.id.titlebar_right_btn)

        rightContainer?.setBackgroundResource(0)

        rightText?.setTextColor(Color.BLACK)
    }

    private fun initView(view: View) {
        // Assigns the lateinit field here in onCreateView, before onViewCreated can call
        // setImmersive, which reads it.
        systemStatusBar = view.findViewById(com.didiglobal.driver.common.R.id.system_status_bar)
        addStatusBarSpacer(view)

        // The view is inflated without a parent, so its layout params are set explicitly below.
        val errorView = layoutInflater.inflate(R.layout.layout_web_network_error, null)

        errorView.findViewById<View>(R.id.button_error_reload)?.setOnClickListener {
            // The retry button reloads the current page in the hooked web view.
            webView.reload()
        }

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }

        (errorView as View).layoutParams = params

        // If the base layout has no such container, the error view is never attached.
        view.findViewById<ViewGroup>(com.didiglobal.driver.core.R.id.error_view_container)?.apply {
            addView(errorView)
        }
    }

    private fun addStatusBarSpacer(view: View) {
        // On unsupported systems there is no spacer and the status-bar light mode is left
        // unchanged.
        if (SystemUtil2.isSupported()) {
            val systemStatusBar =
                view.findViewById<LinearLayout>(com.didiglobal.driver.common.R.id.system_status_bar)
            val statusBarHeight = SystemUtil2.getStatusBarHeight()
            val statusBarSpacer = View(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
                setBackgroundColor(
                    if (TipsConfig.isEnabled()) Color.WHITE else Color.BLACK
                )
            }
            // Index 0 puts the spacer above the container's other children.
            systemStatusBar.addView(statusBarSpacer, 0)
            // Light mode is turned on with TipsConfig, matching the white spacer.
            StatusBarUtil.setStatusBarLightMode(activity, TipsConfig.isEnabled())
        }
    }

    /**
     * The white style is re-applied after the base call every time a title is set.
     */
    override fun setTitle(title: String?) {
        super.setTitle(title)
        if (TipsConfig.isEnabled()) {
            titleBar.apply {
                setTitleBarBackgroundColor(Color.WHITE)

                setTitleWithColor(titleBar.title, Color.BLACK)

                styleRightButtons(titleBar)
                titleBar.setTitleBarStyle(0)

                // Places the middle title area to the right of the back button, but only when its
                // params are RelativeLayout params; otherwise this step is skipped.
                val middleLayout =
                    titleBar.findViewById<View>(R.id.layout_top_middle)?.layoutParams
                val params =
                    if (middleLayout is RelativeLayout.LayoutParams) middleLayout else null
                params?.addRule(RelativeLayout.RIGHT_OF, R.id.layout_top_back)
            }
        }
    }

    /**
     * Immersive mode hides both the title bar and the status-bar container, and turning it off
     * shows both again.
     */
    override fun setImmersive(isImmersive: Boolean) {
        super.setTitleBarVisible(!isImmersive)
        systemStatusBar.visibility = if (isImmersive) View.GONE else View.VISIBLE
    }

    fun notifyUnread2() {
        // Runs the page's JavaScript notifyUnread function in the hooked web view.
        this.webView.loadUrl("javascript:notifyUnread();")
    }

    override fun setRightMenuText(url: String) {
        super.setRightMenuText(url)
        // The tab state is always refreshed when there is no previous URL or when the new URL has
        // no query string.
        if (NumericUtils.isEmpty(lastUrl) || url.indexOf("?") == -1) {
            updateUI(updateMainTabAction)
        } else {
            // Otherwise the URLs are compared without their query. Example: "a/tab?x=1" with
            // "a/tab" in MainActivity.tabUrls triggers a refresh, as does a previous URL that was
            // a tab page.
            val tmpUrl = url.substring(0, url.indexOf("?"))
            val tmpLastUrl =
                if (lastUrl.contains("?")) lastUrl.substring(0, lastUrl.indexOf("?")) else lastUrl
            if (MainActivity.getTabTitles().contains(tmpUrl) || MainActivity.getTabTitles().contains(tmpLastUrl)) {
                updateUI(updateMainTabAction)
            }
        }

        // lastUrl is updated only after the checks above, because they need the previous value.
        if (url != lastUrl) {
            lastUrl = url
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stored for consumeResultFlag, which the next onResume calls after this result arrives.
        this.requestCode = requestCode
    }

    override fun onAttach(context: Context) {
        StringBuilder().append("onAttach: ").append(this)
        super.onAttach(context)
    }

    /**
     * When the web view has a URL, it navigates back and returns true; otherwise it returns false
     * so the caller handles the back press.
     */
    fun onBackPressed(): Boolean {
        return if (!TextUtils.isEmpty(webView.url)) {
            super.handleBack()
            true
        } else false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StringBuilder().append("onCreate: ").append(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        StringBuilder().append("onCreateView: ").append(this)
        // The base view goes inside the fragment_main_web_fragment root, and initView then
        // searches this whole wrapper for the status bar and error container.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        val frameLayout =
            inflater.inflate(R.layout.fragment_main_web_fragment, container, false) as ViewGroup

        frameLayout.apply {
            addView(rootView)
        }
        return frameLayout.apply { initView(this) }
    }

    override fun onResume() {
        StringBuilder().append("onResume: ").append(this)
        super.onResume()

        // consumeResultFlag comes first in the chain, so the flag is cleared even when the reload
        // is skipped. Example: with a 600000 ms interval and 500000 ms since the last reload, the
        // page is not reloaded.
        if (consumeResultFlag() && hasLoadedOnce && System.currentTimeMillis() - lastReloadTime > reloadInterval) {
            webView.reload()
            lastReloadTime = System.currentTimeMillis()
        }

        // On the first resume the reload branch above is skipped because hasLoadedOnce is still
        // false, and the page is loaded here.
        if (!hasLoadedOnce) {
            loadPage()
            lastReloadTime = System.currentTimeMillis()
            hasLoadedOnce = true
        }
    }

    override fun onStart() {
        StringBuilder().append("onStart: ").append(this)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        StringBuilder().append("onViewCreated: ").append(this)
        // The page is loaded in onResume instead of during view creation.
        skipLoad = true
        super.onViewCreated(view, savedInstanceState)
        // Cleared right after the base call so the flag covers only view creation.
        skipLoad = false

        // Runs after the base view setup, when systemStatusBar has already been assigned.
        if (TipsConfig.isEnabled()) {
            setImmersive(true)
            reloadInterval = defaultReloadInterval
        }
    }

    /**
     * Assigned in initView during onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var systemStatusBar: View

    override fun updateShareState(text: String?, showAll: Int, linkType: String?) {
        super.updateShareState(text, showAll, linkType)
    }

    /**
     * Actions not matched here go to the base implementation with the same data.
     */
    override fun updateUI(action: String?, vararg data: Any) {
        when (action) {
            updateMainTabAction -> {
                // The back arrow shows when the web view can go back, except with a two-entry
                // history at index 1 where both URLs match before "#/". Example: "p#/a" then
                // "p#/b" both reduce to "p", so the arrow is hidden.
                var show = webView.canGoBack()
                if (show) {
                    val count = webView.copyBackForwardList()
                    if (count.size == 2 && count.currentIndex == 1) {
                        if (count.getItemAtIndex(1).url.substringBefore("#/") == count.getItemAtIndex(
                                0
                            ).url.substringBefore("#/")
                        ) {
                            show = false
                        }
                    }
                }

                titleBar.setLeftVisible(show)
                // The broadcast carries the opposite of show, so the bottom tabs appear exactly
                // when the back arrow is hidden.
                LocalBroadcastManager.getInstance(DriverApplication.getInstance().applicationContext)
                    .sendBroadcast(
                        Intent(
                            "MSG_CHANGE_TAB_STATUS"
                        ).putExtra("PARA_CHANGE_TAB_STATUS_SHOW", !show)
                    )
            }

            "UI_SET_IMMERSE" -> {
                if (titleBar != null && data.isNotEmpty()) {
                    // data[0] must be a Boolean, otherwise the cast throws ClassCastException.
                    setImmersive(data[0] as Boolean)
                }
            }

            "ACTION_SET_NAVIGATION_BAR_STYLE" -> {
                if (titleBar != null && data.isNotEmpty()) {
                    titleBar.apply {
                        // data must hold at least five values in this order: two Strings, then
                        // three Ints. Only emptiness is checked before indexing.
                        val bgColor = data[0] as String
                        val textColor = data[1] as String
                        val defaultTitle = data[2] as Int
                        val defaultRight = data[3] as Int
                        val visibility = data[4] as Int

                        // A visibility of 1 hides the title bar, and any other value shows it.
                        this@MainWebFragment.setTitleBarVisible(visibility != 1)
                        TitleBarHelper.applyTitleBar(
                            activity,
                            this,
                            bgColor,
                            textColor,
                            defaultTitle,
                            false
                        )
                    }
                }
            }

            "ACTION_SHOW_FLEET_HOMEPAGE_TAB" -> {
                // Empty data is ignored. Otherwise data[0] is a Boolean that sets the bottom bar,
                // and nothing happens if the host is not MainActivity.
                if (data.isEmpty()) {
                    return
                } else {
                    val visible = data[0] as Boolean
                    (activity as? MainActivity)?.setBottomBarVisible(visible)
                }
            }

            "ACTION_ADJUST_FLEET_MSGCENTER_VIEW" -> {
                if (data.isEmpty()) {
                    return
                }
                // Expects two Int alphas and a Double duration in seconds, which is converted to
                // milliseconds. Example: 0.3 becomes 300 ms.
                val startAlpha = data[0] as Int
                val endAlpha = data[1] as Int
                val duration = data[2] as Double
                (activity as? MainActivity)?.run {
                    msgCenterEntranceView?.animateAlpha(
                        startAlpha, endAlpha, (duration * 1000).toLong()
                    )
                }
            }

            "ACTION_FLEET_TAB_TIPS" -> {
                (activity as? MainActivity)?.takeIf { it.getTipsHelper()?.showCount == 0 }
                    ?.let {
                        // Runs only when the host's tips helper reports a show count of 0. The
                        // JSONObject in data[0] is serialized and parsed into TabTipsResponse, and
                        // its list is passed to addTabTips.
                        var dto: JSONObject? = data[0] as? JSONObject
                        GsonHolder.getGson()
                            .fromJson(dto.toString(), TabTipsResponse::class.java)
                    }
                    ?.tabTipsModelList
                    ?.takeIf {
                        (activity as? MainActivity)
                            ?.run {
                                getTipsHelper()?.addTabTips(it)
                            } != null
                    }
            }

            "ACTION_FLEET_UNREAD_MSG_COUNT" -> {
                if (data.isEmpty()) {
                    return
                }
                // The Array<Int> acts as an out parameter: its first slot is overwritten with the
                // message-center count so the caller can read it back.
                val container = data[0] as Array<Int>
                container[0] = MsgCenterManager.getInstance().count
            }

            else -> super.updateUI(action, *data)
        }
    }

}

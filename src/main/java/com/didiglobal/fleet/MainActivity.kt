/*
 * Hosts the main screen: a bottom TabLayout drives a ViewPager2 of web fragments with swiping
 * turned off, one page per tab, and each page URL comes from ImConfig. onCreate must run in order:
 * choose icons and layouts, build titles, set the layout, then wire the pager, tabs and receiver
 * before applying a requested tab index. A local broadcast receiver toggles the tab bar, finishes
 * the task on logout and requests a repush. Permission, activity-result and back events go to the
 * current page's fragment, found by tag. Message-center counts drive a red dot and notify the
 * first page.
 */
package com.didiglobal.fleet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.didi.drouter.annotation.Router
import com.didi.sdk.tpush.contrl.TpushController
import com.didi.sdk.util.ThreadUtils
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.util.StatusBarUtil
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.driver.core.app.base.RawActivity
import com.didiglobal.driver.core.sdk.push.PushManager
import com.didiglobal.driver.core.support.agreelegal.LegalNoticeManager
import com.didiglobal.driver.core.support.config.ConfigManager
import com.didiglobal.fleet.fusion.ui.MainWebFragment
import com.didiglobal.fleet.fusion.ui.MainWebFragmentsAdapter
import com.didiglobal.fleet.msgcenter.MsgCenterEntranceView
import com.didiglobal.fleet.tnet.RepushMsgClient
import com.didiglobal.fleet.view.tips.TabTipsManager
import com.didiglobal.ui.text.GlobalTextView
import com.google.android.material.tabs.TabLayout
import app.tips.TipsConfig
import config.ImConfig

/**
 * 主容器
 */
@Router(path = "/main/homePageActivity")
class MainActivity : RawActivity(), MsgCenterManager.CountListener {

    /**
     * Starts true for each new instance. handleFirstLaunch flips it, so the first call fetches the
     * legal notice without checking the intent.
     */
    private var firstLaunch = true
    private lateinit var mainViewPager: ViewPager2
    private lateinit var mainPageTab: TabLayout
    /**
     * Kept nullable, unlike the other views, and setBottomBarVisible only touches it through a
     * safe call.
     */
    private var mainPageTabContainer: View? = null
    private lateinit var mainContainer: FrameLayout
    private lateinit var mainFragmentsAdapter: FragmentStateAdapter
    /**
     * String resource ids for the tab labels, in the same order as iconList and tabTitles, so
     * index i of each list describes tab i.
     */
    private lateinit var titleList: List<Int>
    private lateinit var iconList: List<Int>
    /**
     * Both layout ids start at -1 and are set by initTabIcons, which must run before
     * setContentView and before the tab-building loop.
     */
    private var activityLayoutRes = -1
    private var tabItemLayoutRes = -1
    lateinit var msgCenterEntranceView: MsgCenterEntranceView
    private var tipsHelper: TabTipsManager? = null

    companion object {
        /**
         * Page URLs for the four tabs. The list is shared by all instances, empty until the first
         * onCreate, and overwritten on every onCreate.
         */
        private var tabTitles: List<String> = emptyList()

        fun getTabTitles(): List<String> {
            return tabTitles
        }
    }

    fun getTipsHelper(): TabTipsManager? = tipsHelper

    /**
     * Shows the red dot for any positive count and tells the first page to refresh its unread
     * state. The tag "f0" assumes fragments are tagged "f" plus item position, as ViewPager2 does
     * by default.
     */
    override fun onCountChanged(count: Int) {
        msgCenterEntranceView.setRedDotVisible(count > 0)
        val existFragment = supportFragmentManager.findFragmentByTag("f" + 0)
        if (existFragment != null && existFragment is MainWebFragment) {
            existFragment.notifyUnread2()
        }
    }

    /**
     * Handles the local broadcasts registered in onCreate. An intent with no action or an unlisted
     * action is ignored.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {

                "MSG_CHANGE_TAB_STATUS" -> {
                    setMainTabVisible(intent.getBooleanExtra("PARA_CHANGE_TAB_STATUS_SHOW", true))
                }

                "didi.intent.action.loginOut_success" -> {
                    finishAffinity()
                }
                "PushOnlineSuccess" -> {
                    RepushMsgClient().requestRepush()
                }
            }
        }
    }

    /**
     * 底部tab显示隐藏
     */
    private fun setMainTabVisible(visible: Boolean) {
        mainPageTab.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 切换tab
     */
    private fun setCurrentPage(position: Int) {
        // The message-center entrance belongs to the first tab only, so it is hidden for every
        // other position. Passing false jumps to the page without smooth scrolling.
        msgCenterEntranceView.setEntranceVisible(position == 0)
        mainViewPager.setCurrentItem(position, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needCheckLogin = false
        // Picks the icons and both layout ids from TipsConfig. setContentView below depends on
        // activityLayoutRes being set here.
        initTabIcons()
        initTabTitles()
        // Posts the engine preload to run 2000 ms later rather than during onCreate.
        schedulePreload()
        setContentView(activityLayoutRes)
        mainContainer = findViewById(R.id.main_activity_container)
        msgCenterEntranceView = MsgCenterEntranceView(this)
        mainContainer.addView(msgCenterEntranceView)
        // Registers this activity as the count listener. onCountChanged uses
        // msgCenterEntranceView, which is created just above.
        MsgCenterManager.getInstance().observeCount(this, this, true)
        StatusBarUtil.setStatusBar(this, null, false, 0, null)
        mainViewPager = findViewById(R.id.fragment_viewPaper)
        mainPageTab = findViewById(R.id.main_activity_tab)
        mainPageTabContainer = findViewById(R.id.main_page_tab_container)
        // 首页禁止左右滑动
        mainViewPager.isUserInputEnabled = false
        // ViewPager2's first child is its internal RecyclerView. Caching four item views keeps all
        // four tab pages bound instead of rebinding them, and item prefetch is turned off.
        val recyclerView = mainViewPager.getChildAt(0) as RecyclerView
        recyclerView.setItemViewCacheSize(4)
        recyclerView.layoutManager?.setItemPrefetchEnabled(false)
        // The adapter receives tabTitles and titleList, so initTabTitles must have run first.
        mainFragmentsAdapter = MainWebFragmentsAdapter(this, tabTitles, titleList)
        mainViewPager.adapter = mainFragmentsAdapter

        mainPageTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs all come from the loop below, so the tab is not null here. Selecting one
                // switches the pager page and restyles its label, and onTabUnselected restores the
                // other style.
                setCurrentPage(tab!!.position)
                tab.customView?.findViewById<GlobalTextView>(R.id.item_main_tab_text)?.apply {
                    setFontStyle(32)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<GlobalTextView>(R.id.item_main_tab_text)?.apply {
                    setFontStyle(4)
                }
            }
        })
        val inflater = LayoutInflater.from(this)
        // Builds one custom tab view per icon. titleList must be at least as long as iconList;
        // both have four entries.
        for (i in iconList.indices) {
            val item = inflater.inflate(tabItemLayoutRes, null)
            item.findViewById<ImageView>(R.id.item_main_tab_image_icon)
                    .setImageResource(iconList[i])
            item.findViewById<GlobalTextView>(R.id.item_main_tab_text).setText(titleList[i])
            mainPageTab.addTab(mainPageTab.newTab().setCustomView(item))
        }
        // Registered on the process-wide LocalBroadcastManager and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().applicationContext).registerReceiver(mBroadcastReceiver, IntentFilter().apply {
            addAction("MSG_CHANGE_TAB_STATUS")
            addAction("didi.intent.action.loginOut_success")
            addAction("PushOnlineSuccess")
        })
        // Runs after the tabs exist, so getTabAt can find the requested tab.
        handleTabIndexExtra(intent)
        tipsHelper = TabTipsManager(findViewById(android.R.id.content), mainPageTab)
        handleFirstLaunch()
    }

    /**
     * Called only from onCreate. On first use it clears the launch_from_login extra and fetches
     * the legal notice. Otherwise it does so only when the intent carries launch_from_login as
     * true.
     */
    private fun handleFirstLaunch() {
        if (firstLaunch) {
            firstLaunch = false
            clearLaunchFromLoginFlag()
            LegalNoticeManager.getInstance().fetchPolicyAndShow()
        } else {
            val tmpIntent = intent ?: return
            val launchFromLogin = tmpIntent.getBooleanExtra("launch_from_login", false)
            if (launchFromLogin) {
                clearLaunchFromLoginFlag()
                LegalNoticeManager.getInstance().fetchPolicyAndShow()
            }
        }
    }

    /**
     * Writes false instead of removing the extra, so later reads of launch_from_login see false.
     */
    private fun clearLaunchFromLoginFlag() {
        val tmpIntent = intent ?: return
        tmpIntent.putExtra("launch_from_login", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * The new intent does not replace getIntent(); only its tab index is applied.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleTabIndexExtra(intent)
    }

    private fun initTabTitles() {
        // Label ids and URLs share one order: home, driver, car, profile. Index i of each list
        // must describe the same tab.
        titleList = listOf(R.string.main_tab_home, R.string.main_tab_driver, R.string.main_tab_car, R.string.main_tab_mine)
        tabTitles = listOf(ImConfig.getInstance().homePageUrl, ImConfig.getInstance().driverPageUrl, ImConfig.getInstance().carsPageUrl, ImConfig.getInstance().profilePageUrl)
    }

    private fun initTabIcons() {
        // The TipsConfig switch chooses between two sets of icons and layouts. Each icon set must
        // keep the same length and order as titleList.
        if (TipsConfig.isEnabled()) {
            iconList = listOf(R.drawable.icon_income_selector_v2, R.drawable.icon_driver_selector_v2, R.drawable.icon_car_selector_v2, R.drawable.icon_me_selector_v2)
            activityLayoutRes = R.layout.activity_main_v2
            tabItemLayoutRes = R.layout.item_main_tab_v2
        } else {
            iconList = listOf(R.drawable.icon_home_selector, R.drawable.icon_driver_selector, R.drawable.icon_car_selector, R.drawable.icon_me_selector)
            activityLayoutRes = R.layout.activity_main
            tabItemLayoutRes = R.layout.item_main_tab
        }
    }

    private fun handleTabIndexExtra(intent: Intent?) {
        // EXTRA_TAB_INDEX is one-based, so 2 selects getTabAt(1), the second tab. A missing extra
        // gives -1 and is ignored, as are 0 and anything above tabTitles.size.
        val index = intent?.extras?.getInt("EXTRA_TAB_INDEX", -1) ?: -1
        if (index in 1..tabTitles.size) {
            mainPageTab.getTabAt(index - 1)?.select()
        }
    }

    /**
     * 注册push
     */
    private fun registerPushIfLoggedIn() {
        // Push starts only when token and did are both non-empty and no biometric verification is
        // active. This check runs on every resume.
        val token = ConfigManager.getInstance().getToken()
        val did = ConfigManager.getInstance().getDid()
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(did)) {
            if (!TpushController.getInstance().isConnected()) {
                PushManager.getInstance(DriverApplication.getInstance().applicationContext).startPush(
                        token, did)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the fragment of the current page, found by the tag "f" plus its
        // position.
        val existFragment = supportFragmentManager.findFragmentByTag("f" + mainViewPager.currentItem)
        if (existFragment != null && existFragment is MainWebFragment) {
            existFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        registerPushIfLoggedIn()
    }

    /**
     * Hides or shows the bottom bar, the tab and the tab tips together. The message entrance
     * follows only while the first page is shown, so it stays hidden on other tabs.
     */
    fun setBottomBarVisible(boolean: Boolean) {
        mainPageTabContainer?.visibility = if (boolean) View.VISIBLE else View.GONE
        mainPageTab.visibility = if (boolean) View.VISIBLE else View.GONE
        tipsHelper?.setTipsVisible(boolean)
        if (mainViewPager.currentItem == 0) {
            msgCenterEntranceView.setEntranceVisible(boolean)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val existFragment = supportFragmentManager.findFragmentByTag("f" + mainViewPager.currentItem)
        if (existFragment != null && existFragment is MainWebFragment) {
            existFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The current page's fragment gets the back press first. Only when it returns false, or no
     * such fragment exists, does the activity handle it.
     */
    override fun onBackPressed() {
        val existFragment = supportFragmentManager.findFragmentByTag("f" + mainViewPager.currentItem)
        if (existFragment != null && existFragment is MainWebFragment) {
            if (existFragment.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Tab tips show while the activity is started and hide in onStop. tipsHelper stays null until
     * onCreate builds it.
     */
    override fun onStart() {
        super.onStart()
        tipsHelper?.setTipsVisible(true)
    }

    override fun onStop() {
        super.onStop()
        tipsHelper?.setTipsVisible(false)
    }

    private fun schedulePreload() {
        // EnginePreloader is one shared object, so each onCreate posts the same preload again
        // after the delay.
        ThreadUtils.postDelayed(EnginePreloader, 2000)
    }
}

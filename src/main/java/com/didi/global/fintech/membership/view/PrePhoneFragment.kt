/*
 * Shows the pre-login phone screen: a banner carousel with page-indicator tabs that advances on
 * its own, a country-code picker, a phone field that only leads to the next page, and a help link.
 * initContentView binds the views, builds the carousel and starts the auto-scroll. onResume
 * refreshes the country flag and code and restarts the scroll, and onPause stops it. The handler
 * and runnable are created once and reused, and every restart removes pending callbacks first so
 * that only one scroll loop runs. The LoginVM comes from the activity's ViewModelProvider, so
 * fragments of the same activity share it.
 */
package com.didi.global.fintech.membership.view

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import analytics.LoginTracker
import app.config4.MembershipSessionStore
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.utils.countryDisplayName
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.global.fintech.membership.utils.selectLazy
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.view.adapter.ImageSliderAdapter
import com.didi.global.fintech.membership.view.viewholder.CountryListActivity
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.visible
import com.didi.payment.wallet_ui.invisible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PrePhoneFragment : MBaseFragment<LoginVM>() {
    private var countryCodeLayout: LinearLayout? = null
    private var switchCountryIcon: ImageView? = null
    private var countryCodeText: TextView? = null
    private var phoneInput: TextView? = null
    private var helpText: TextView? = null

    private var bgLayout: FrameLayout? = null
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private var centerImage: ImageView? = null
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    private var currentPage: Int = 0

    override fun initViewModels() {
        vm = ViewModelProvider(requireActivity())[LoginVM::class.java]
    }

    override fun initContentView(rootView: View) {
        countryCodeLayout = findRootViewById(R.id.country_code_ll)
        switchCountryIcon = findRootViewById(R.id.iv_switch_country)
        countryCodeText = findRootViewById(R.id.tv_switch_country_code_pre)
        phoneInput = findRootViewById(R.id.et_phone_pre)
        helpText = findRootViewById(R.id.tv_pre_phone_help)
        bgLayout = rootView.findViewById(R.id.imgBgFL)
        viewPager = rootView.findViewById(R.id.viewPager)
        tabLayout = rootView.findViewById(R.id.tabLayout)
        centerImage = rootView.findViewById(R.id.centerImage)

        LoginTracker.onLoginHomeShow()

        // 顶部动画图
        val banners = ViewModelHolder.getLaunchVM().sourceList
        // With no banners, the background becomes a gradient and the centre image a fixed
        // drawable, both chosen by whether originId is "1". The pager gets an empty adapter, so
        // the auto-scroll runnable returns at once because itemCount is 0.
        if (banners == null || banners.isEmpty()) {
            bgLayout?.background = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                if (Membership.mConfig.getOriginId() == "1") {
                    intArrayOf(0xFFFF8F40.toInt(), 0xFFFF7040.toInt())
                } else {
                    intArrayOf(0xFFFFF164.toInt(), 0xFFFFC342.toInt())
                }
            )
            centerImage?.setImageResource(
                if (Membership.mConfig.getOriginId() == "1") R.drawable.mmb_pre_phone_global else R.drawable.mmb_pre_phone_99
            )
            viewPager.adapter = ImageSliderAdapter(emptyList())
        } else {
            val adapter = ImageSliderAdapter(banners)
            viewPager.adapter = adapter
        }

        // The mediator makes one tab per adapter item and gives each an inflated custom view, so
        // the tabs act as the carousel's page dots.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.customView = LayoutInflater.from(context)
                .inflate(R.layout.mmb_tab_custom_view, null)
        }.attach()
        // The tab views sit inside the TabLayout's first child, and lowering each one's
        // minimumWidth to 50 pixels keeps the dots narrow.
        for (i in 0 until tabLayout.tabCount) {
            val parent = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            parent.minimumWidth = 50
        }

        restartAutoScroll(viewPager)

        // 国家编码
        countryCodeLayout?.click {
            LoginTracker.onLoginHomeClick("flag")
            startActivity(
                Intent(
                    context,
                    CountryListActivity::class.java
                )
            )
        }

        // 手机号输入框
        phoneInput?.click {
            LoginTracker.onLoginHomeClick("phone")
            // This fragment's own arguments are passed on to PhoneFragment unchanged.
            goToNextPage(PhoneFragment::class.java, arguments)
        }

        // 帮助
        helpText?.let { help ->
            val helpUrl = ViewModelHolder.getLaunchVM().originData

            // The help link is shown only when the help URL is non-empty; invisible rather than
            // gone keeps its space in the layout.
            help.selectLazy(
                !helpUrl.isNullOrEmpty(),
                help::visible,
                help::invisible
            )

            help.click {
                LoginTracker.onLoginHomeClick("unable")
                openWebPage(context, helpUrl)
            }
        }
    }

    private fun restartAutoScroll(pager: ViewPager2) {
        if (!::handler.isInitialized) handler = Handler(Looper.getMainLooper())
        // Each run moves one page on from the visible one modulo itemCount, so 3 items go 0→1→2→0, then reposts
        // itself after 3500 ms. The early returns for a missing adapter or at most one item end
        // the loop, because nothing is reposted.
        if (!::runnable.isInitialized) runnable = object : Runnable {
            override fun run() {
                val adapter = viewPager.adapter ?: return
                val itemCount = adapter.itemCount
                if (itemCount <= 1) return
                currentPage = (viewPager.currentItem + 1) % itemCount
                viewPager.setCurrentItem(currentPage, true)
                handler.postDelayed(this, 3500)
            }
        }

        // Removing before posting keeps a single chain; two posted copies would each repost and
        // advance the pager twice per interval.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 3500)
    }

    override fun onInflateLayout(): Int = R.layout.fragment_mmb_pre_phone

    override fun onResume() {
        super.onResume()
        // The flag and code are read on every resume, so a country picked in CountryListActivity
        // shows when the user comes back.
        context?.let { ctx ->
            switchCountryIcon?.loadImageOrHide(ctx.countryDisplayName)
            countryCodeText?.setTextOrHide(MembershipSessionStore.getCountryCode(ctx))
        }
        // restartAutoScroll already posts the runnable, and the block below then removes and
        // reposts it, so one pending run remains either way.
        if (!::handler.isInitialized) restartAutoScroll(viewPager)
        if (::handler.isInitialized && ::runnable.isInitialized) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 3500)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing only cancels the pending run. currentPage is kept, so scrolling continues from
        // the next page after resume.
        if (::handler.isInitialized && ::runnable.isInitialized) handler.removeCallbacks(runnable)
    }
}

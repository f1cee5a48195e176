/*
 * Hosts one signing-channel fragment picked by the "scene" intent extra, pads its container for
 * the system bars, and passes loading requests and unsign results between ChannelSignMgr and that
 * fragment. On a fresh start it builds the fragment and adds it under a fixed tag. After
 * recreation it looks the restored fragment up by that tag, so curFragment keeps pointing at what
 * the fragment manager holds. A successful unsign result sets RESULT_OK and closes the page.
 */
package com.didi.payment.paymethod.sign.base

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.didi.drouter.annotation.Router
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.base.SignBaseFragment
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.base.sign.vm.SignBaseVM
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.paymethod.R
import com.didi.payment.paymethod.sign.channel.common.CommonDetailFragment
import com.didi.payment.wallet_ui.IApplyStatusBarHeightApi35
import com.didi.payment.wallet_ui.configStatusBarHeight

/**
 * Unsign Activity for multi channels
 */
@Router(path = "/channel_sign_container", host = "one", scheme = ".*")
class SignContainerActivity : FinBaseActivity(), ChannelSignMgr.OnUnSignFragmentListener {

    /**
     * Stays null when the scene is unknown, and then showLoading and hideLoading do nothing.
     */
    private var curFragment: SignBaseFragment<*>? = null

    companion object {
        const val PARAM_SCENE = "scene"

        private const val SCENE_COMMON_DETAIL = "page_common_detail"
        /**
         * The same tag is used for adding in onCreate and for the lookup after recreation, so
         * changing it in only one place loses curFragment after a configuration change.
         */
        private const val SCENE_FRAGMENT_TAG = "com.didi.paymethod.sign_fragment_tag"
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paymethod_activity_sign_container)

        val container = findViewById<View>(R.id.fragment_container_view)
        container.configStatusBarHeight(object : IApplyStatusBarHeightApi35 {
            override fun applyEdgeToEdge(
                statusBarHeightPx: Int,
                navigationBarHeightPx: Int
            ) {
                // Keeps the horizontal padding, puts the status bar height on top and the
                // navigation bar height at the bottom.
                container.setPadding(container.paddingLeft, statusBarHeightPx, container.paddingRight, navigationBarHeightPx)
            }
        })

        // Only on a fresh start: after recreation the fragment manager has already restored the
        // fragment, and replacing it here would throw that instance away.
        if (savedInstanceState == null) {
            // For example, scene "page_common_detail" gives a CommonDetailFragment, while any
            // other value or a missing extra gives null and leaves the container empty.
            curFragment = when(intent.getStringExtra(PARAM_SCENE)) {
                SCENE_COMMON_DETAIL -> CommonDetailFragment.newInstance()
                else -> null
            }
            if (curFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, curFragment!!, SCENE_FRAGMENT_TAG)
                    .commitAllowingStateLoss()
            }
        } else {
            // The nullable cast yields null when no fragment carries the tag, for example when the
            // first start had an unknown scene.
            curFragment = supportFragmentManager.findFragmentByTag(SCENE_FRAGMENT_TAG) as SignBaseFragment<*>?
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun showLoading() {
        curFragment?.showLoading()
    }

    override fun hideLoading() {
        curFragment?.hideLoading()
    }

    /**
     * A non-zero status leaves the page open, so the activity closes only on success.
     */
    override fun onChannelUnSignResult(resultData: ResultTipDataFactory.ResultTipData) {
        if (resultData.status == 0) {
            // unsign succ
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}

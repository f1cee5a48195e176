/*
 * Hosts one fragment in a full-screen FrameLayout built in code. On a fresh start the fragment
 * comes from createFragment and gets the launch intent's extras as its arguments. After
 * recreation, the instance already held by the fragment manager is found by tag and reused, or is
 * created anew if none is found, and the saved state bundle becomes its arguments. The fragment is
 * then placed with replace and committed without the state-loss check.
 */
package com.didichuxing.comp.telecom.biz.ui.base

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.didichuxing.comp.telecom.biz.R

/**
 * 承载单个Fragment的Activity基类
 */
abstract class ATelecomActivity : AppCompatActivity() {
    private var fragment: Fragment? = null
    private val fragmentTag = "singleFragment"
    protected fun getFragment(): Fragment? {
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = FrameLayout(this)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The container needs a fixed id so that replace can target it and restored fragments can
        // find it again.
        layout.id = R.id.voip_call_page_activity_fragment
        setContentView(layout)

        val args = if (savedInstanceState == null) {
            intent.extras
        } else {
            savedInstanceState
        }

        // Fragment事务
        val ft = supportFragmentManager.beginTransaction()
        if (savedInstanceState != null) {
            fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        }

        // 未找到已有Fragment时新建
        if (fragment == null) {
            fragment = createFragment()
        }
        fragment!!.setArguments(args)
        ft.replace(
            R.id.voip_call_page_activity_fragment,
            fragment!!,
            fragmentTag
        )
        ft.commitAllowingStateLoss()
    }

    /**
     * 创建页面Fragment
     *
     * @return 页面Fragment
     */
    protected abstract fun createFragment(): Fragment?
}

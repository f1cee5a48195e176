/*
 * Hosts one fragment supplied by a subclass inside a frame container that fills the window. On
 * first creation the fragment comes from createFragment and gets the intent extras as its
 * arguments. After recreation it is found again by its tag and gets the same intent extras
 * again.
 */
package com.didiglobal.comp.msgcenter.base

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.didiglobal.comp.msgcenter.R

abstract class AMsgCenterActivity : AppCompatActivity() {
    private var fragment: Fragment? = null
    private val fragmentTag = "singleFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FrameLayout(this).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            id = R.id.msgcenter_base_acitivity_fragment
            setContentView(this)
        }
        // The fragment always gets the intent extras, also when the activity is restored.
        val arguments = intent.extras
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (savedInstanceState != null) {
            fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        }
        if (fragment == null) {
            fragment = createFragment()
        }
        fragment!!.arguments = arguments
        fragmentTransaction.replace(R.id.msgcenter_base_acitivity_fragment, fragment!!, fragmentTag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Must return a non-null fragment, because onCreate dereferences the result with !!.
     */
    protected abstract fun createFragment(): Fragment?
}

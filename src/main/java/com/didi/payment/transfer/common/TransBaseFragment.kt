/*
 * Base of the transfer pages' fragments: inflates the page's layout, lets the page bind its views
 * in initViews, and creates the page's presenter once (mDefaultPresenter) when the fragment is
 * created.
 */
package com.didi.payment.transfer.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class TransBaseFragment<P : Any> : Fragment() {

    protected lateinit var mDefaultPresenter: P

    abstract fun getLayoutId(): Int

    abstract fun onCreatePresenter(): P

    open fun initViews(view: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDefaultPresenter = onCreatePresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        initViews(view)
        return view
    }
}

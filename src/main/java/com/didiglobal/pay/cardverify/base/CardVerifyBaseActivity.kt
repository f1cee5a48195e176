/*
 * Base screen for card-verification pages, pairing a FragmentActivity with a CardVerifyBaseVM
 * subtype. onCreate first sets a transparent status bar, then reads the launching Intent through
 * parseParam. It inflates layoutId and calls initContentView only when layoutId is nonzero.
 * observeLoading routes the view model's loading LiveData to the overridable showLoading and
 * hideLoading hooks.
 */
package com.didiglobal.pay.cardverify.base

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.payment.ut.IFinPageUtHost

open class CardVerifyBaseActivity<T : CardVerifyBaseVM>: FragmentActivity(), IFinPageUtHost,
    HasDefaultViewModelProviderFactory {

    // 0 means no content view is set
    open val layoutId: Int get() = 0

    /**
     * Open for custom.
     */
    open fun parseParam(intent: Intent?) {

    }
    open fun initContentView() {

    }

    /**
     * A subclass must assign this before anything reads it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: T

    open fun observeLoading(vm: T) {
        // The activity is the LifecycleOwner here, so delivery stops once it is destroyed.
        vm.isLoadingLD.observe(this) {
            toggleLoading(this, it)
        }
    }

    private fun toggleLoading(activity: CardVerifyBaseActivity<*>, loading: Boolean) {
        if (loading) {
            activity.showLoading()
        } else {
            activity.hideLoading()
        }
    }

    open fun showLoading() {

    }

    open fun hideLoading() {

    }

    /**
     * Lets ViewModelProvider(this) build AndroidViewModel subclasses such as CardVerifyBaseVM,
     * whose constructor needs the Application.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelProvider.AndroidViewModelFactory(this.application)
    }

    open fun initStatusBar() {// 修改状态栏颜色为透明
        StatusBarUtils.setStatusBarColor(this, true,  ContextCompat.getColor(this, android.R.color.transparent))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initStatusBar()
        super.onCreate(savedInstanceState)
        parseParam(intent)

        // A subclass that keeps layoutId at 0 builds its own UI and gets no initContentView call.
        if (layoutId != 0) {
            setContentView(layoutId)
            initContentView()
        }
    }

}

/*
 * Shows an entry row when the bound SignCardParam has a quick binding title, and hides the whole
 * row otherwise. When the row is tapped, it opens the quick binding link in a web container.
 * initView caches the title and subtitle views and logs an exposure event. bindData then fills
 * those views and attaches the click handler, so initView must run before bindData for the text to
 * be set.
 */
package com.didi.payment.creditcard.global.v2.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.webcontainer.WebContainerLauncher
import com.didi.payment.base.module.BizModule
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.creditcard.global.omega.GlobalOmegaUtils
import router.UrlRouter

class DidiCardItemModule(
    context: Context,
    viewStub: ViewStub,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner
) : BizModule<SignCardParam>(context, viewStub, lifecycleOwner, viewModelStoreOwner) {

    private var tvTitle : TextView? = null
    private var tvSubTitle : TextView? = null

    /**
     * The exposure event is sent once per initView call, whether or not bindData later hides the
     * row.
     */
    override fun initView() {
        tvTitle = rootView.findViewById(R.id.bottom_entrance_title)
        tvSubTitle = rootView.findViewById(R.id.bottom_entrance_subTitle)

        GlobalOmegaUtils.trackAddDidiCardSW()
    }
    override fun subscribeUi() {

    }

    override fun bindData(data: SignCardParam, position: Int) {

        // An empty or null title hides the row, and no click listener is attached on that path.
        if (TextUtils.isEmpty(data.quick_binding_title)) {
            rootView.visibility = View.GONE
        } else {
            rootView.visibility = View.VISIBLE

            NViewUtils.setText(tvTitle, data.quick_binding_title)
            // The subtitle is set even when it is empty.
            NViewUtils.setText(tvSubTitle, data.quick_binding_sub_title)

            // Each bind replaces the previous listener, so a tap always uses the link from the
            // most recent data.
            rootView.setOnClickListener(object : DoubleCheckOnClickListener(){
                override fun doClick(view: View?) {
                    GlobalOmegaUtils.trackAddDidiCardCK()

                    // If the router gives back no WebContainerLauncher, the tap only records the
                    // click event and opens nothing.
                    UrlRouter.load(WebContainerLauncher::class.java).get()?.let {
                        it.startWebContainer(context, data.quick_binding_link)
                    }
                }
            })
        }
    }
}

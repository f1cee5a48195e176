/*
 * Gives pix cashier activities a shared lifecycle. onParamInit reads the param, action and unique
 * id from intent extras, and initPresenter then passes param and action to the presenter and
 * registers the activity with PixBankStore. These fields stay null until onParamInit runs, so
 * subclasses that read getUniqueId while creating the presenter depend on it running first. Back
 * presses go to the presenter, and any result code closes the activity.
 */
package com.didi.global.fintech.cashier.pix.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.core.base.BaseActivity
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import com.didi.global.fintech.cashier.user.model.CashierParam
import cashier.presenter.contract.CashierDialogListener
import cashier.view.ActivityResultHandler
import cashier.view.PayBaseView
import cashier.ui.CashierViewUtils

abstract class BasePixPayActivity<P: CashierDialogListener, V: PayBaseView> : BaseActivity<P, V>(), ActivityResultHandler {
    companion object
    private var param : CashierParam? = null
    private var action : CashierAction? = null
    private var uniqueId : String? = null

    override fun onParamInit() {
        // A missing extra gives null through the nullable cast, but an extra of another type
        // throws ClassCastException.
        param = intent.getSerializableExtra("args_param") as CashierParam?
        uniqueId =  intent.getStringExtra("args_unique_id")
        action =  intent.getSerializableExtra("args_action") as CashierAction?
        val item = param?.extras?.get("args_pix_item") as PixBankData?
        Log.i("Arirus", "onParamInit: $param")
    }

    override fun initPresenter() {
        (presenter as CashierDialogListener?)?.onActionResult(param,action)
        PixBankStore.registerActivity(this)
    }

    override fun startForResult(intent: Intent, requestCode: Int) {
    }

    protected fun getUniqueId() :String? {
        return uniqueId
    }

    override fun onBackPressed() {
        (presenter as CashierDialogListener?)?.showMessage("key")
    }

    override fun onResultIntent(data: Intent?) {
        TODO("Not yet implemented")
    }

    /**
     * The code is ignored, so every result leads to the same outcome.
     */
    override fun setResultCode(resultCode: Int) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //安全区适配
        val rootView: FrameLayout = this.findViewById(R.id.activity_cashier_root_view)
        // Pads the root for window insets so that content clears the system bars.
        CashierViewUtils.installInsetsListener(rootView)
    }
}

/*
 * The global pay-method select page (route :///payway/global_pay_method_list, opened by
 * GlobalPayDelegate.startPayMethodList for a result). It reads the list parameters from the extra
 * pay_method_list_param, loads the page through PayMethodSelVM and draws its groups with
 * GroupModuleManager. A page that can't load shows the network-error view, whose tap loads again.
 * When a method is chosen the page ends with RESULT_OK and the selection (a PayMethodListResult)
 * under pay_method_list_result; back ends it cancelled.
 */
package com.didi.sdk.global.sign.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.global.DidiGlobalPayMethodListData
import com.didi.sdk.global.sign.payselect.PayMethodSelVM
import com.didi.sdk.global.sign.payselect.module.GroupModuleManager
import com.didi.sdk.global.sign.payselect.module.NetErrModule
import com.didi.sdk.global.sign.payselect.utils.PaySelConstants
import com.didi.sdk.global.sign.presenter.PayMethodListParamPresenter
import com.didi.sdk.payment.R

class GlobalPayMethodSelectActivity : GlobalBasePayMethodListActivity() {

    private val groupModuleManager = GroupModuleManager()
    private lateinit var vm: PayMethodSelVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_activity_global_paymethod_select)
        val content = findViewById<ViewGroup>(R.id.paysel_content)
        findViewById<View>(R.id.paysel_close).setOnClickListener { finish() }

        vm = ViewModelProvider(this).get(PayMethodSelVM::class.java)
        vm.setPayMethodListParam(intent.getSerializableExtra(EXTRA_PARAM) as? DidiGlobalPayMethodListData.PayMethodListParam)
        vm.setPresenter(PayMethodListParamPresenter(vm))
        NetErrModule.create(this, findViewById<ViewStub>(R.id.paysel_net_err_stub))

        vm.pageDataLD.observe(this) { groupModuleManager.bindGroups(this, content, it) }
        vm.itemChangedLD.observe(this) { groupModuleManager.notifyItemChanged(it) }
        vm.isLoadingLD.observe(this) { if (it) showLoadingDialog() else hideLoadingDialog() }
        vm.selectLD.observe(this) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, it))
            finish()
        }
        vm.reloadPayMethods(vm.getPayMethodListParam().from)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PaySelConstants.REQUEST_CODE_ADD_CARD && resultCode == RESULT_OK) {
            vm.reloadPayMethods(vm.getPayMethodListParam().from)
        }
    }

    companion object {
        /** The extra GlobalPayDelegate puts the list parameters under. */
        const val EXTRA_PARAM = "pay_method_list_param"
        const val EXTRA_RESULT = "pay_method_list_result"
    }
}

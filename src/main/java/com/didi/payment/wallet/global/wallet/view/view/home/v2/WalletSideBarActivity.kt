/*
 * The wallet home V2 page (opened by V2Home): loads the home from the wallet server (/api/v2/home,
 * with the entry's pub_source as resource id and the caller's extra data under "") and shows the
 * rows WalletHomeDataConvert builds from it through WalletHomeAdapter. A failed load, or an answer
 * with an error, shows the empty row with the server's message (or the network error); tapping it
 * loads again. The back button closes the page.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.WalletHomePageModel
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.IData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.WalletHomeModel
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class WalletSideBarActivity : FragmentActivity(), WalletHomeContract.V2Listener {

    private lateinit var adapter: WalletHomeAdapter
    private val model by lazy { WalletHomePageModel(this) }
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_wallet_home)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_content)
        list.layoutManager = LinearLayoutManager(this)
        adapter = WalletHomeAdapter(emptyList(), this)
        list.adapter = adapter
        requestData()
    }

    override fun onRefreshPage() {
        requestData()
    }

    private fun requestData() {
        if (loading) return
        loading = true
        model.getWalletHomeV2Info(
            intent?.getStringExtra("pub_source"),
            intent?.getStringExtra("") ?: "",
            object : RpcCallbacks.RpcCallback<WalletHomeModel> {
                override fun onSuccess(value: WalletHomeModel?) {
                    loading = false
                    if (isFinishing) return
                    val data = value?.data
                    if (value?.errno == 0 && data != null) {
                        showRows(WalletHomeDataConvert.convertHomeData(data))
                    } else {
                        showEmpty(value?.errmsg)
                    }
                }

                override fun onFailure(e: IOException?) {
                    loading = false
                    if (isFinishing) return
                    showEmpty(getString(com.didi.payment.base.core.R.string.pay_base_network_error))
                }
            })
    }

    private fun showEmpty(message: String?) {
        showRows(listOf(WalletHomeHolderData<IData>(7, null, message)))
    }

    private fun showRows(rows: List<WalletHomeHolderData<out IData>>) {
        adapter.list = rows
        adapter.notifyDataSetChanged()
    }
}

/*
 * The bank card list page (route /credit_card_list). BankCardVM loads the list from the wallet
 * server on every resume; an answer with errno 0 fills the list (BankCardAdapter), any other shows
 * its message. A saved card's row opens its detail (/card_detail with its cardIndex); the add-card
 * row opens card binding (/bind_card) and marks its red dot as seen; a guide or reauthorize tap
 * opens card binding for that card. A guide's marketing counters are recorded.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.home.R
import com.didi.payment.marketing.model.MarketingInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v2.credit.utils.BankCardSPUtils
import com.didi.payment.wallet_ui.WalletToast
import router.UrlRouter

class BankCardListActivity : WBaseActivity<BankCardVM>(), IBankCardListener {
    private lateinit var cardList: RecyclerView

    override fun onInflateContentLayout(): Int = R.layout.activity_bank_card_list

    override fun initContentView() {
        cardList = findViewById(R.id.rv_card_list)
        cardList.layoutManager = LinearLayoutManager(this)
    }

    override fun subscribeUi(vm: BankCardVM) {
        super.subscribeUi(vm)
        vm.respData.observe(this) { resp ->
            if (resp.errno == 0) {
                cardList.adapter = BankCardAdapter(resp.data?.entryList, this)
            } else {
                WalletToast.toastText(this, resp.errmsg)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        vm.loadData()
    }

    override fun onBankCardClick(position: Int, item: Entry?) {
        if (!TextUtils.isEmpty(item?.cardIndex)) {
            UrlRouter.build("99OneTravel://one/card_detail").p("cardIndex", item?.cardIndex).start(this)
        } else {
            item?.addCardReddDotControl?.let { BankCardSPUtils.writeAddCardRedDot(it.redDotTag ?: "", false) }
            UrlRouter.build("99OneTravel://one/bind_card").start(this)
        }
    }

    override fun onNubankGuideClick(item: Entry?, action: Int, label: String) {
        UrlRouter.build("99OneTravel://one/bind_card").p("cardIndex", item?.cardIndex).start(this)
    }

    override fun onMarketingRequest(info: MarketingInfo) {
        vm.notifyRecord(info.extraInfo?.counterIds)
    }
}

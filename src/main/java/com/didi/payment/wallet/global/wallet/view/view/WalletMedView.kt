/*
 * Shows a blocked-balance panel with two title and amount rows, and can open a drawer dialog about
 * frozen funds. The constructor inflates the layout and caches its rows. initData stores a
 * JudBlockInfo and binds it. showDialog later reads the same stored value, so it only does
 * something after initData has received a non-null value.
 */
package com.didi.payment.wallet.global.wallet.view.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.wallet.global.model.resp.WalletBalanceInfoResp
import com.didi.payment.wallet_cashier.R
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent

class WalletMedView : LinearLayout {

    private val rlJudBlocked: RelativeLayout
    private val rlTotalBlock: RelativeLayout
    private val tvTotalBlock: TextView
    private val tvTotalBlockNum: TextView
    private val rlBlockAmount: RelativeLayout
    private val tvBlockAmount: TextView
    private val tvBlockAmountNum: TextView

    /**
     * Written only by initData and read by both bindData and showDialog. Null hides the panel and
     * stops the dialog from opening.
     */
    private var judBlockedBalance: WalletBalanceInfoResp.JudBlockInfo? = null

    constructor(context: Context): super(context) {
        inflate(context, R.layout.layout_med_block, this)
        // The rows of the inflated layout stack from top to bottom.
        setOrientation(VERTICAL)
        rlJudBlocked = findViewById(R.id.rl_jud_blocked)
        rlTotalBlock = findViewById(R.id.rl_total_block)
        tvTotalBlock = findViewById(R.id.tv_total_block)
        tvTotalBlockNum = findViewById(R.id.tv_total_block_num)
        rlBlockAmount = findViewById(R.id.rl_block_amount)
        tvBlockAmount = findViewById(R.id.tv_block_amount)
        tvBlockAmountNum = findViewById(R.id.tv_block_amount_num)
    }

    /**
     * Null hides the whole rlJudBlocked block, so rows with leftover text are never shown.
     * Otherwise the two titles and two amounts are copied as received, with no formatting.
     */
    private fun bindData() {
        if (judBlockedBalance == null) {
            rlJudBlocked.visibility = View.GONE
        } else {
            rlJudBlocked.visibility = View.VISIBLE
            tvTotalBlock.text = judBlockedBalance?.totalBalanceTitle
            tvTotalBlockNum.text = judBlockedBalance?.totalBalance
            tvBlockAmount.text = judBlockedBalance?.blockedBalanceTotalTitle
            tvBlockAmountNum.text = judBlockedBalance?.blockedBalanceTotal
        }
    }

    fun initData(judBlockedBalance: WalletBalanceInfoResp.JudBlockInfo?) {
        this.judBlockedBalance = judBlockedBalance
        bindData()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setBackGroundDrawable(drawableRes: Int) {
        // Changes the background of the blocked block only, not of this whole view.
        rlJudBlocked.background = resources.getDrawable(drawableRes)
    }

    /**
     * Does nothing when no block info is stored. The drawer is built with cancelable false, so the
     * first button's listener, which dismisses it, is the way to close it.
     */
    fun showDialog() {
        judBlockedBalance?.let {
            // Declared before the listener so the click handler can reach the dialog built after
            // it. By the time a click arrives, drawer already holds that dialog.
            var drawer: WalletDialog? = null
            val builder = WalletDrawerContent.Builder()
            builder.setTitle(judBlockedBalance?.frozenInteractiveCopy?.title)
            builder.setContent(judBlockedBalance?.frozenInteractiveCopy?.subTitle)
            builder.setFirstBtnText(judBlockedBalance?.frozenInteractiveCopy?.buttonName)
            builder.setFirstClickListener(object : DoubleCheckOnClickListener(){
                override fun doClick(v: View?) {
                    drawer?.dismiss()
                }

            })
            drawer = WalletDialog.configDrawer(context, builder, cancelable = false)
            drawer.show()
        }
    }
}

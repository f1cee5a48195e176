/*
 * Adjusts a ResultTipData in place for one channel and returns that same instance.
 */
package com.didi.payment.base.sign.utils

import com.didi.payment.base.sign.R
import com.didi.payment.wallet_ui.UiUtils

object TipDataParser {

    fun handleTipData(channelId :Int,source: ResultTipDataFactory.ResultTipData): ResultTipDataFactory.ResultTipData {

        if(channelId == 261){
            source.channelId = channelId
            // Prefers the second label: second "A" and first "B" gives "A". The resource text is
            // used only if both are empty.
            source.firstBtnTxt  = when{
                !source.secondBtnTxt.isNullOrEmpty() -> source.secondBtnTxt
                !source.firstBtnTxt.isNullOrEmpty() -> source.firstBtnTxt
                else -> UiUtils.getString(R.string.Fintech_Payment_method_lvHV_LXzI)
            }
        }

        return source

    }

}

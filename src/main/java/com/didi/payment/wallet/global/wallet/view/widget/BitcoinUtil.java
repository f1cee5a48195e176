/*
 * Keeps static Bitcoin hooks that always answer no: both checks return false whatever is passed,
 * and putBitcoinExtra leaves its argument unchanged.
 */
package com.didi.payment.wallet.global.wallet.view.widget;

import android.content.Context;

import com.didi.drouter.router.i;

/**
 * 区块链充值相关
 * Bitcoin 需要跳转领取新卡页面的判断
 */
@Deprecated
public class BitcoinUtil {

    /**
     * 跳转领取新卡页面，返回false
     */
    public static Boolean checkBitcoinWelPage(Context context) {
        return false;
    }

    /**
     * 判断是否是Bitcoin卡种，始终返回false
     */
    public static Boolean isBitcoin(int type) {
        return false;
    }

    public static void putBitcoinExtra(i bundle) {
    }

}

/*
 * Decides whether a pay method can be used and whether its check box is ticked, with special rules
 * only for the pay-estimation entrance.
 */
package com.bridavio.pay;

import balance.BalanceState;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.DidiGlobalPayMethodListData.Entrance;

/**
 * 支付方式可用性的工具类
 */
public class PayMethodUtils {

    protected static boolean isPayMethodAvailable(DidiGlobalPayMethodListData.PayMethodInfo payMethodInfo, Entrance entrance) {
        if (entrance != Entrance.FROM_PAY_ESTIMATION) {
            return true;
        } else {
            // Only the estimation entrance looks at isSufficient; every other entrance accepts the
            // method.
            return payMethodInfo.isSufficient;
        }
    }

    protected static int resolveCheckState(int funcTagVal, boolean useBalance, Entrance entrance) {
        // At estimation with tag 121, the passed useBalance is replaced by BalanceState, e.g.
        // useBalance true but balance not selected gives 0.
        if (entrance == Entrance.FROM_PAY_ESTIMATION && funcTagVal == 121)
            useBalance = BalanceState.isBalanceSelected();

        // Tags 153 and 154 are ticked whatever the entrance or balance state.
        return (funcTagVal == 153 || funcTagVal == 154 || useBalance) ? 1 : 0;
    }
}

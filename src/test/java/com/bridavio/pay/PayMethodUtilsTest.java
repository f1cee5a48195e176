/*
 * Checks two PayMethodUtils rules. An insufficient method is refused only at FROM_PAY_ESTIMATION
 * and accepted at every other Entrance value. At estimation, resolveCheckState gives 0 for channel
 * 121 passed true while the static balance flag is off. Once the flag is on, it gives 1 for 121
 * and 153 even when passed false, but 0 for 100.
 */
package com.bridavio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import balance.BalanceState;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.DidiGlobalPayMethodListData.Entrance;

import org.junit.After;
import org.junit.Test;

/** Pay-method rules: only the pay-estimation entrance looks at sufficiency and at the balance state. */
public class PayMethodUtilsTest {

    /**
     * BalanceState is static, so it is reset after each test to keep a selected balance from
     * leaking into the next one.
     */
    @After
    public void resetBalance() {
        BalanceState.setBalanceSelected(false);
    }

    @Test
    public void onlyEstimationRefusesAnInsufficientMethod() {
        DidiGlobalPayMethodListData.PayMethodInfo info = new DidiGlobalPayMethodListData.PayMethodInfo();
        info.isSufficient = false;
        assertFalse(PayMethodUtils.isPayMethodAvailable(info, Entrance.FROM_PAY_ESTIMATION));
        for (Entrance e : Entrance.values()) {
            if (e != Entrance.FROM_PAY_ESTIMATION) {
                assertTrue(e.name(), PayMethodUtils.isPayMethodAvailable(info, e));
            }
        }
    }

    @Test
    public void balanceTagAtEstimationFollowsTheBalanceState() {
        assertEquals(0, PayMethodUtils.resolveCheckState(121, true, Entrance.FROM_PAY_ESTIMATION));
        BalanceState.setBalanceSelected(true);
        assertEquals(1, PayMethodUtils.resolveCheckState(121, false, Entrance.FROM_PAY_ESTIMATION));
        assertEquals(1, PayMethodUtils.resolveCheckState(153, false, Entrance.FROM_PAY_ESTIMATION));
        assertEquals(0, PayMethodUtils.resolveCheckState(100, false, Entrance.FROM_PAY_ESTIMATION));
    }
}

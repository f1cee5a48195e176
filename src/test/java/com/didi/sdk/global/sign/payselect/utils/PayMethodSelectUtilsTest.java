package com.didi.sdk.global.sign.payselect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/*
 * Rules of the pay-method select page's rows: a zero marketing amount is a whole number equal to
 * zero, promotion ids are the non-empty entries of log_data's promotion_id, and a balance row offers
 * top-up only while it does not cover the price and the server does not hide the button.
 */
@RunWith(RobolectricTestRunner.class)
public class PayMethodSelectUtilsTest {

    @Test
    public void zeroAmountsAndPromotionIds() {
        PayMethodSelectUtils utils = PayMethodSelectUtils.getInstance();
        assertTrue(utils.isZeroString("00"));
        assertFalse(utils.isZeroString("0.0"));
        assertFalse(utils.isZeroString(null));

        PayMethodItemInfo item = new PayMethodItemInfo();
        item.logData = "{\"promotion_id\":[\"a\",\"\",\"b\"]}";
        assertEquals("a,b", utils.getPromotionIds(item));
        item.logData = "not json";
        assertEquals("", utils.getPromotionIds(item));
    }

    @Test
    public void aBalanceOffersTopUpUntilItCoversThePriceOrTheServerHidesIt() {
        PayMethodItemInfo balance = new PayMethodItemInfo();
        balance.channelId = 190;
        assertTrue(PayMethodSelectUtils.getInstance().isEligibleBalance(balance));

        balance.payPresenter = new PayMethodItemInfo.SignPageInfo();
        balance.payPresenter.hideTopUpBtn = 1;
        assertFalse(PayMethodSelectUtils.getInstance().isEligibleBalance(balance));

        balance.payPresenter.hideTopUpBtn = 0;
        balance.sufficient = true;
        assertFalse(PayMethodSelectUtils.getInstance().isEligibleBalance(balance));
    }
}

package com.didi.unifiedPay.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;
import com.didi.unifiedPay.sdk.internal.PayMethod;
import com.didi.unifiedPay.sdk.model.PayParamObject;
import com.didi.unifiedPay.sdk.model.PrepayInfo;
import com.didi.unifiedPay.sdk.model.SofiPayAction;
import com.didi.unifiedPay.sdk.pix.PixPayMethod;
import com.didi.unifiedPay.sdk.sofi.SofiMethod;

import org.junit.Test;

/*
 * The factory picks the pay method by the third-party pay type first, then the platform pay type;
 * the picked method pays through (and waits for the result) only for the result types it handles,
 * stops when the pay password is due, and SoFi needs its app scheme.
 */
public class PayMethodFactoryTest {

    private static PrepayInfo prepay(int resultType) {
        PrepayInfo info = new PrepayInfo();
        info.resultType = resultType;
        return info;
    }

    @Test
    public void channelComesFromThirdPayTypeThenPlatformPayType() {
        PayParamObject object = new PayParamObject();
        object.platformPayType = 212;
        assertTrue(PayMethodFactory.getMethod(object) instanceof PixPayMethod);
        object.thirdPayType = 219;
        assertTrue(PayMethodFactory.getMethod(object) instanceof SofiMethod);
        assertTrue(PayMethodFactory.getMethod(new PayParamObject()) instanceof InnerPayMethod);
    }

    @Test
    public void commonMethodPaysTheResultTypesItHandlesAndWaitsForThePassword() {
        PayMethod paid = PayMethodFactory.getMethod(245);
        assertTrue(paid.onPay(prepay(2)));
        assertTrue(paid.isCheckingPayResult());

        PrepayInfo password = prepay(6);
        password.mPasswordModel = new Object();
        PayMethod waiting = PayMethodFactory.getMethod(245);
        assertFalse(waiting.onPay(password));
        assertFalse(waiting.onPay(prepay(1)));
        assertFalse(waiting.onPay(null));
        assertFalse(waiting.isCheckingPayResult());
    }

    @Test
    public void sofiPaysOnlyWithItsAppScheme() {
        PrepayInfo info = prepay(0);
        assertFalse(PayMethodFactory.getMethod(219).onPay(info));
        info.sofiPayAction = new SofiPayAction("");
        assertFalse(PayMethodFactory.getMethod(219).onPay(info));
        info.sofiPayAction = new SofiPayAction("sofi://pay?id=1");
        assertTrue(PayMethodFactory.getMethod(219).onPay(info));
    }
}

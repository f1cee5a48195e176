/*
 * Checks the code BoletoScheduleElement.execute returns for a bill, and whether
 * enablePayWithSchedule then allows paying by schedule. A helper builds a bill from an amount, an
 * optional due date some days from today, a per-payment limit and a monthly limit of -1. With
 * scheduling enabled, the tests expect 3 for a bill due in 20 days under its limit. They expect 1
 * when the bill is due today or has no due date, and 2 when the amount exceeds the per-payment
 * limit.
 */
package com.didi.payment.utilities.v2.order.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didi.payment.utilities.v2.resp.BoletoDetailData;
import com.didi.payment.utilities.v2.resp.PaySection;
import com.didi.payment.utilities.v2.resp.PreLimitTextInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When a bill may be paid by schedule: before its due date and within the payer's limits. */
@RunWith(RobolectricTestRunner.class)
public class BoletoScheduleElementTest {

    /**
     * A null dueInDays leaves the due date unset, and 0 gives today's date.
     */
    private static BoletoDetailData bill(long amountCent, Integer dueInDays, long perLimit) {
        BoletoDetailData data = new BoletoDetailData();
        data.setAmountCent(amountCent);
        if (dueInDays != null) {
            // The calendar and the formatter use the same time zone, so the yyyy-MM-dd string is
            // the day in that zone and not in the JVM default. Otherwise the date could shift by
            // one near midnight.
            Calendar due = Calendar.getInstance(com.didi.payment.base.utils.TimeZoneKtxKt.getElvishTimeZone());
            due.add(Calendar.DAY_OF_YEAR, dueInDays);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(due.getTimeZone());
            data.setDueDate(format.format(due.getTime()));
        }
        PaySection section = new PaySection();
        section.setPerLimitTextInfo(new PreLimitTextInfo(null, null, perLimit));
        // Every bill gets this monthly limit, so only the per-payment limit differs between tests.
        section.setMonthLimitTextInfo(new PreLimitTextInfo(null, null, -1L));
        data.setPayModeSection(section);
        return data;
    }

    @Test
    public void aBillDueLaterWithinTheLimitsCanBeScheduledUntilItsDueDate() {
        BoletoScheduleElement element = new BoletoScheduleElement();
        element.setEnableSchedule(true);
        BoletoDetailData data = bill(12000, 20, 500000);
        // The amount passed in matches the bill's amountCent in every test.
        int code = element.execute(12000, data);
        assertEquals(3, code);
        assertTrue(element.enablePayWithSchedule(code, false));
        assertNotNull(element.getSchedulePayRange(data));
    }

    @Test
    public void aBillDueTodayOrWithoutADueDateCannotBeScheduled() {
        BoletoScheduleElement element = new BoletoScheduleElement();
        element.setEnableSchedule(true);
        assertEquals(1, element.execute(12000, bill(12000, 0, 500000)));
        assertEquals(1, element.execute(12000, bill(12000, null, 500000)));
        assertFalse(element.enablePayWithSchedule(1, false));
    }

    @Test
    public void aBillOverThePerPaymentLimitCannotBeScheduled() {
        BoletoScheduleElement element = new BoletoScheduleElement();
        element.setEnableSchedule(true);
        // 600000 cents is over the 500000 per-payment limit while the due date is 20 days out, so
        // the limit alone decides the code.
        BoletoDetailData data = bill(600000, 20, 500000);
        int code = element.execute(600000, data);
        assertEquals(2, code);
        assertFalse(element.enablePayWithSchedule(code, false));
    }
}

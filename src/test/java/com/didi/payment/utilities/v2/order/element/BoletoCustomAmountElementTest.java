/*
 * Checks BoletoCustomAmountElement.reWriteAmount on a bill whose amount is zero. Entering 50 must
 * give 5000 cents, the two-decimal string 50.00, and the raw entry 50 as the display amount, with
 * every other metadata key kept, including the nested payee object.
 */
package com.didi.payment.utilities.v2.order.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.payment.utilities.v2.resp.BoletoDetailData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An amount the payer enters replaces the bill's amounts and the price in its metadata; the rest of the metadata stays. */
@RunWith(RobolectricTestRunner.class)
public class BoletoCustomAmountElementTest {

    @Test
    public void theEnteredAmountBecomesTheBillsAmountAndMetadataPrice() {
        BoletoDetailData data = new BoletoDetailData();
        data.setAmountCent(0L);
        data.setMetadata("{\"price\":0,\"bill\":\"83690000001\",\"payee\":{\"name\":\"Energia SP\"}}");

        new BoletoCustomAmountElement().reWriteAmount(data, "50");

        assertEquals(Long.valueOf(5000L), data.getAmountCent());
        assertEquals("50.00", data.getAmountYuan());
        assertEquals("50", data.getAmount());
        // The metadata is parsed back and not compared as text, so key order and spacing may
        // change without failing.
        JsonObject meta = JsonParser.parseString(data.getMetadata()).getAsJsonObject();
        assertEquals(5000L, meta.get("price").getAsLong());
        assertEquals("83690000001", meta.get("bill").getAsString());
        assertTrue(meta.get("payee").isJsonObject());
    }
}

/*
 * Checks that PixCopyRouterAdapter.hasData is true only for a pix_code action carrying a non-blank
 * qr_code_data. It is false for a whitespace code, a missing action_data, another action kind and
 * a null action. Plain JUnit is enough because only Gson parsing is involved.
 */
package com.didi.global.fintech.cashier.core.interceptor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.google.gson.Gson;

import org.junit.Test;

public class PixCopyRouterAdapterTest {

    private static CashierAction action(String json) {
        return new Gson().fromJson(json, CashierAction.class);
    }

    @Test
    public void onlyAPixActionWithACodeOpensTheCopyPage() {
        assertTrue(new PixCopyRouterAdapter(action(
                "{\"action\":\"pix_code\",\"action_data\":{\"pix_version\":\"1\",\"qr_code_data\":\"00020126580014br.gov.bcb.pix\"}}"))
                .hasData());
        // Whitespace alone counts as no code.
        assertFalse(new PixCopyRouterAdapter(action(
                "{\"action\":\"pix_code\",\"action_data\":{\"qr_code_data\":\"  \"}}")).hasData());
        assertFalse(new PixCopyRouterAdapter(action("{\"action\":\"pix_code\"}")).hasData());
        assertFalse(new PixCopyRouterAdapter(CashierAction.insOpenUrl("https://wallet.example/pix")).hasData());
        assertFalse(new PixCopyRouterAdapter(null).hasData());
    }
}

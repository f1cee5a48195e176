/*
 * Tests the SKU freeze alert route when it carries a target link. Each test stores a freeze list
 * in WalletAccountStatus, routes from a bare Robolectric activity through open, and inspects the
 * intent the route started. The stored list decides whether the linked page gets the skuId extra.
 * An unfrozen SKU or an empty skuId reaches the same page without that extra. The After hook
 * clears the stored freeze state so one test's list cannot leak into the next.
 */
package com.didi.payment.wallet.global.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.didi.payment.base.service.ISkuFreezeService;
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus;
import com.didi.payment.utilities.v2.list.BoletoOrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SkuFreezeRouteTest {

    /**
     * open passes the link URL-encoded as the url query parameter. Its own product_line query
     * therefore survives inside the intent data instead of becoming a parameter of the freeze
     * route.
     */
    private static final String TARGET = "didiglobal://one/ddw_boleto_orderlist?product_line=606";

    private Intent open(String skuId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_sku_freeze_alert?skuId=" + skuId
                + "&url=" + Uri.encode(TARGET)).start(activity);
        // Returns the intent the route fired from this activity, or null if it started nothing,
        // which is why each test asserts non-null first.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void nothingFrozen() {
        WalletAccountStatus.saveFreezeType(null);
    }

    @Test
    public void aSkuThatIsNotFrozenGoesStraightToTheLink() {
        // Only SKU 2 is frozen, so asking for SKU 1 finds no match.
        WalletAccountStatus.saveFreezeType(new ISkuFreezeService.SkuFreezeInfo(Collections.singletonList(2), null));
        Intent intent = open("1");
        assertNotNull(intent);
        assertEquals(BoletoOrderListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.parse(TARGET), intent.getData());
        // -1 is the default returned when the extra is absent, so this asserts that the route
        // added no skuId.
        assertEquals(-1, intent.getIntExtra("skuId", -1));
    }

    @Test
    public void aFrozenSkuHandsItsIdToTheLinkedPage() {
        WalletAccountStatus.saveFreezeType(new ISkuFreezeService.SkuFreezeInfo(Collections.singletonList(1), null));
        Intent intent = open("1");
        assertNotNull(intent);
        assertEquals(BoletoOrderListActivity.class.getName(), intent.getComponent().getClassName());
        // The frozen case adds the id as an int extra: the string "1" from the query arrives as
        // the int 1.
        assertEquals(1, intent.getIntExtra("skuId", -1));
    }

    @Test
    public void anEmptySkuIdGoesStraightToTheLink() {
        WalletAccountStatus.saveFreezeType(new ISkuFreezeService.SkuFreezeInfo(Collections.singletonList(1), null));
        // An empty skuId gets no extra even though SKU 1 is frozen.
        Intent intent = open("");
        assertNotNull(intent);
        assertEquals(BoletoOrderListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(-1, intent.getIntExtra("skuId", -1));
    }
}

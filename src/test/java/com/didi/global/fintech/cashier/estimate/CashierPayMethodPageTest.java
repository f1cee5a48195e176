/*
 * Opens CashierPayMethodActivity through the picker route, with config, groups and pay methods
 * passed as JSON extras, so the page lists them without a network call. The tests then inspect
 * TextViews in the decor view. GROUPS sorts the card and pix tools and folds boleto. ITEMS holds
 * channels 150, 121 and 300. The tests check which rows show and the result of picking Pix. They
 * also check that show-more reveals Boleto and removes itself, and that an empty list leaves the
 * page open behind the retry overlay.
 */
package com.didi.global.fintech.cashier.estimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.global.DidiGlobalPayMethodListData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import router.UrlRouter;

/*
 * The picker route (.*://one/cashier_pay_method_page) opens CashierPayMethodActivity, which lists
 * the estimate page it is given by its groups (folded rows wait behind "show more"); selecting a
 * row ends the page with that method. A page with no methods shows the network-error overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPayMethodPageTest {

    /**
     * The sorted tools show at once; boleto is listed under fold_pay_tool_index, so it stays
     * hidden until show more is used.
     */
    private static final String GROUPS = "[{\"name\":\"main\",\"group_common_config\":{"
            + "\"sorted_pay_tool_index\":[\"card\",\"pix\"],\"fold_pay_tool_index\":[\"boleto\"]}}]";
    /**
     * Items join their group through pay_tool_index. The card item shows its extraInfoList suffix,
     * Visa 1234, and the others show payment_select_name. Channel 150 starts selected.
     */
    private static final String ITEMS = "["
            + "{\"channelID\":150,\"isSelected\":1,\"card_index\":\"c1\","
            + "\"busi_common_config\":{\"right_select_type\":\"circle\",\"pay_tool_index\":\"card\"},"
            + "\"extraInfoList\":[{\"card_index\":\"c1\",\"card_select_suffix\":\"Visa 1234\","
            + "\"busi_common_config\":{\"right_select_type\":\"circle\",\"pay_tool_index\":\"card\"}}]},"
            + "{\"channelID\":121,\"payment_select_name\":\"Pix\","
            + "\"busi_common_config\":{\"right_select_type\":\"circle\",\"pay_tool_index\":\"pix\"}},"
            + "{\"channelID\":300,\"payment_select_name\":\"Boleto\","
            + "\"busi_common_config\":{\"right_select_type\":\"circle\",\"pay_tool_index\":\"boleto\"}}]";

    private static CashierPayMethodActivity openPage(String items) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("GlobalCashier://one/cashier_pay_method_page")
                .putExtra(CashierPayMethodActivity.EXTRA_CONFIG, "{}")
                .putExtra(CashierPayMethodActivity.EXTRA_GROUPS, GROUPS)
                .putExtra(CashierPayMethodActivity.EXTRA_PAY_METHODS, items)
                .start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Confirms the route resolves to the picker page before the page is built from that
        // intent.
        assertEquals(CashierPayMethodActivity.class.getName(), intent.getComponent().getClassName());
        CashierPayMethodActivity page = Robolectric.buildActivity(CashierPayMethodActivity.class, intent).setup().get();
        // Runs work posted during setup so the rows exist before tests look for them.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view (a direct child of a group's container) that holds the text. */
    private static View rowOf(View view) {
        // Climbs from the text to the child of the nearest LinearLayoutCompat; this assumes the
        // view sits inside such a container.
        View row = view;
        while (!(row.getParent() instanceof androidx.appcompat.widget.LinearLayoutCompat)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void theRouteListsTheGroupsRowsAndSelectingOneEndsThePageWithIt() {
        CashierPayMethodActivity page = openPage(ITEMS);
        View root = page.getWindow().getDecorView();
        assertNotNull(find(root, "Visa 1234"));
        assertNotNull(find(root, "Pix"));
        assertEquals(null, find(root, "Boleto"));

        // The click goes to the whole row, the view the test treats as the selectable item.
        rowOf(find(root, "Pix")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        DidiGlobalPayMethodListData.PayMethodListResult result =
                (DidiGlobalPayMethodListData.PayMethodListResult) shadowOf(page).getResultIntent()
                        .getSerializableExtra(CashierPayMethodActivity.EXTRA_RESULT);
        List<Integer> channels = new ArrayList<>();
        for (DidiGlobalPayMethodListData.PayMethodInfo info : result.selectedPayMethods) {
            channels.add(info.channelId);
        }
        // Although card 150 started selected, the result holds only 121: picking a row returns
        // that method alone.
        assertEquals(List.of(121), channels);
    }

    @Test
    public void foldedRowsWaitBehindShowMoreWhichListsThem() {
        CashierPayMethodActivity page = openPage(ITEMS);
        View root = page.getWindow().getDecorView();
        assertEquals(null, find(root, "Boleto"));

        // Show more is reached through the row that holds tv_more, like any other row.
        rowOf(page.findViewById(R.id.tv_more)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(find(root, "Boleto"));
        // After expanding, the show-more view is gone from the hierarchy, not merely hidden.
        assertEquals(null, page.findViewById(R.id.tv_more));
    }

    @Test
    public void aPageWithNoMethodsShowsTheNetworkError() {
        // An empty methods array leaves nothing to list.
        CashierPayMethodActivity page = openPage("[]");
        View retry = page.findViewById(com.didi.global.fintech.cashier.ui.R.id.net_error_view_tv_retry);
        assertNotNull(retry);
        assertTrue(retry.isShown());
        // The page stays open behind the overlay instead of ending with an empty result.
        assertFalse(page.isFinishing());
    }
}

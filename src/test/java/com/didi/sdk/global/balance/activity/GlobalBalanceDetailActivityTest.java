/*
 * Before each test, a local HttpServer on a free port is started; it replies to
 * /api/v0/balance/detail with whatever JSON is in answer. BaseUrlProvider's private cached host is
 * pointed at that server by reflection, and the old host is put back afterwards. The tests then
 * build GlobalBalanceDetailActivity and wait until either its content or its empty area is
 * visible. They check the title, cards and top-up panel for a good answer, and the empty area for
 * an error answer. A further test checks that clicking the channel-120 row of the settings page
 * starts this page.
 */
package com.didi.sdk.global.balance.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.balance.widget.BalanceTopUpView;
import com.didi.sdk.global.sign.activity.GlobalBasePayMethodListActivity;
import com.didi.sdk.global.sign.activity.GlobalPayMethodSettingActivity;
import com.didi.sdk.payment.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/*
 * The balance detail job: the settings page's balance row (no link of its own) opens the page; the
 * page asks the wallet server (a local stand-in) for the balance accounts and shows them as cards
 * with the top-up panel of the selected one (an inactive one shows its message); an error answer
 * shows the empty, tap-to-retry area.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalBalanceDetailActivityTest {
    private HttpServer server;
    /**
     * volatile because the server's handler thread reads it while the test thread sets it before
     * each page is built.
     */
    private volatile String answer;
    private Field hostField;
    /**
     * Saved in startServer and written back in stopServer, so later tests see the host they had
     * before.
     */
    private Object oldHost;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler ignores the request and always replies 200 with the current answer. answer
        // must be set before the page asks, since the handler calls getBytes on it.
        server.createContext("/api/v0/balance/detail", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // cachedHost is static, so it is read and set with a null target; the tests rely on the
        // page taking its host from this field.
        hostField = BaseUrlProvider.class.getDeclaredField("cachedHost");
        hostField.setAccessible(true);
        oldHost = hostField.get(null);
        hostField.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() throws Exception {
        hostField.set(null, oldHost);
        server.stop(0);
    }

    /**
     * Tries up to 200 rounds about 25 ms apart, which is roughly 5 seconds. Each round idles the
     * main looper so a reply posted there can be applied. On timeout it returns quietly and leaves
     * the assertions to fail.
     */
    private static void waitUntilShown(GlobalBalanceDetailActivity page) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (page.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE
                    || page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE) {
                return;
            }
            Thread.sleep(25);
        }
    }

    @Test
    public void balanceRowOfTheSettingsPageOpensTheBalancePage() {
        DidiGlobalPayMethodListData.PayMethodListParam param =
                new DidiGlobalPayMethodListData.PayMethodListParam(DidiGlobalPayMethodListData.Entrance.FROM_GUIDE);
        param.list = new ArrayList<>();
        DidiGlobalPayMethodListData.PayMethodInfo balance = new DidiGlobalPayMethodListData.PayMethodInfo();
        // Channel 120 is the row this test expects to open the balance page.
        balance.channelId = 120;
        param.list.add(balance);
        Intent intent = new Intent().putExtra(GlobalBasePayMethodListActivity.EXTRA_PARAM, param);
        GlobalPayMethodSettingActivity settings =
                Robolectric.buildActivity(GlobalPayMethodSettingActivity.class, intent).setup().get();

        ((ViewGroup) settings.findViewById(R.id.ll_paymethod_container)).getChildAt(0).performClick();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(GlobalBalanceDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void showsTheAccountsAndTheTopUpPanelOfTheSelectedOne() throws Exception {
        // The first entry is active and has a top-up method, so the first card, which is selected,
        // shows the panel with "Top up now". The second entry is inactive and carries a message.
        answer = "{\"errno\":0,\"data\":{\"title\":\"My balance\",\"allEntries\":["
                + "{\"isActive\":true,\"balanceDetail\":{\"currencySymbol\":\"R$\",\"value\":\"12.50\"},"
                + "\"topUpMethodDetail\":{\"channelId\":150,\"name\":\"Card\",\"topUpDesc\":\"Top up now\","
                + "\"legalTermsTitle\":\"Terms\"}},"
                + "{\"isActive\":false,\"message\":\"Account frozen\",\"balanceDetail\":{\"value\":\"0\"}}]}}";
        GlobalBalanceDetailActivity page = Robolectric.buildActivity(GlobalBalanceDetailActivity.class).setup().get();
        waitUntilShown(page);

        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_content).getVisibility());
        assertEquals("My balance", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Top up now", ((TextView) page.findViewById(R.id.btn_topup)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_topup_content).getVisibility());

        ((BalanceTopUpView) page.findViewById(R.id.ll_topup_view)).onPageSelected(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_topup_empty).getVisibility());
        assertEquals("Account frozen", ((TextView) page.findViewById(R.id.tv_balance_disabled)).getText().toString());
    }

    @Test
    public void anErrorAnswerShowsTheEmptyArea() throws Exception {
        // A nonzero errno, so the page should show the empty area and keep the content gone.
        answer = "{\"errno\":1001,\"errmsg\":\"fail\"}";
        GlobalBalanceDetailActivity page = Robolectric.buildActivity(GlobalBalanceDetailActivity.class).setup().get();
        waitUntilShown(page);

        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_content).getVisibility());
    }
}

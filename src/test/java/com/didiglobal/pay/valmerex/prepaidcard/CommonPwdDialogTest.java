package com.didiglobal.pay.valmerex.prepaidcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdManagerActivity;
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdNavigator;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The card PIN dialog opens (CardPwdNavigator.showPwdDialog) with its "Forgot PIN" link.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPwdDialogTest {
    private HttpServer server;

    @After
    public void stop() throws Exception {
        setHost(null);
        if (server != null) {
            server.stop(0);
        }
    }

    private static void setHost(String host) throws Exception {
        Field field = BaseUrlProvider.class.getDeclaredField("cachedHost");
        field.setAccessible(true);
        field.set(null, host);
    }

    private static CommonPwdDialog show(FragmentActivity host, String cardId) {
        Bundle args = new Bundle();
        args.putString("card_id", cardId);
        CardPwdNavigator.INSTANCE.showPwdDialog(host.getSupportFragmentManager(), args, null);
        shadowOf(Looper.getMainLooper()).idle();
        return (CommonPwdDialog) host.getSupportFragmentManager().findFragmentByTag("prepaid");
    }

    @Test
    public void thePinDialogOpensWithItsForgotPinLink() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonPwdDialog dialog = show(host, "c-1");
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(dialog.requireView().findViewById(com.didiglobal.pay.valmerex.R.id.tv_tips).isShown());
    }
}

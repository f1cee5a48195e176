/*
 * Builds a FlutterEngine on the Robolectric application and sends encoded method calls on the
 * wallet_flutter channel as if they came from Dart, decoding each reply envelope back into a
 * value. The call helpers read the answer right after handleMessageFromDart returns, so they
 * expect the wallet's handler to reply during that call. Each test starts from a fresh engine.
 */
package com.wallet.flutter.wallet_flutter.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.didichuxing.omega.sdk.Omega;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * On an app engine Dart's "wallet_flutter" calls reach the wallet handlers: the top-up red point
 * shows on the first ask only; a method the table doesn't name answers null; Dart's error logs go
 * out as the wallet's native error-log event; the app version comes from the wallet's version
 * provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.wallet.flutter.wallet_flutter.function"})
public class WalletFlutterChannelTest {

    private static Object call(FlutterEngine engine, String method) {
        return call(engine, method, null);
    }

    private static Object call(FlutterEngine engine, String method, Object args) {
        // Starts at no reply rather than null, because null is itself a valid answer, as for an
        // unknown method; a reply that never came shows up as this string.
        AtomicReference<Object> answer = new AtomicReference<>("no reply");
        // The reply buffer is rewound to position 0 before decoding, so the whole envelope is read
        // whatever position the sender left it at.
        engine.getDartExecutor().handleMessageFromDart("wallet_flutter",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                reply -> answer.set(StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind())));
        return answer.get();
    }

    @Test
    public void redPointShowsOnceThenUnknownMethodsAnswerNull() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

        assertEquals(true, call(engine, "redPoint"));
        assertEquals(false, call(engine, "redPoint"));
        assertNull(call(engine, "noSuchMethod"));
    }

    @Test
    public void missingHostServicesStillAnswerTheirDefaults() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

        // With no host service behind them, login answers false, unit conversion an empty string
        // and the risk check null.
        assertEquals(false, call(engine, "brazilFintechLogin"));
        assertEquals("", call(engine, "brazilFintechUnitConversion"));
        assertNull(call(engine, "brazilFintechRiskCheck"));
    }

    @Test
    public void appVersionIsTheInstalledVersionName() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The version name is written into the shadow package manager's package info before the
        // engine is built, and is expected back unchanged.
        org.robolectric.Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).versionName = "7.3.12";
        FlutterEngine engine = new FlutterEngine(app);

        assertEquals("7.3.12", call(engine, "getAppVersion"));
    }

    @Test
    public void dartErrorLogBecomesTheNativeErrorLogEvent() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        Map<String, Object> args = new HashMap<>();
        args.put("moduleName", "topup");
        args.put("msg", Collections.singletonMap("code", "E1"));
        args.put("type", 2);

        assertNull(call(engine, "log", args));

        // Start-up may log its own events meanwhile: take the last event of this id.
        Map<String, Object> event = null;
        // There is no break, so each later match replaces the earlier one.
        for (Map<String, Object> e : Omega.recentEvents()) {
            if ("fin_wallet_native_errorlog_en".equals(e.get("eventId"))) {
                event = e;
            }
        }
        assertNotNull(event);
        assertEquals("topup", event.get("module"));
        // The msg map holding code E1 is expected flattened to key=value text.
        assertEquals("code=E1", event.get("message"));
    }
}

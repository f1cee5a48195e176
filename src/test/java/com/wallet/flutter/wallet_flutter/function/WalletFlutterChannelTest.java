package com.wallet.flutter.wallet_flutter.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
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
 * shows on the first ask only; a method the table doesn't name answers null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.wallet.flutter.wallet_flutter.function"})
public class WalletFlutterChannelTest {

    private static Object call(FlutterEngine engine, String method) {
        AtomicReference<Object> answer = new AtomicReference<>("no reply");
        engine.getDartExecutor().handleMessageFromDart("wallet_flutter",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, null)),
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
}

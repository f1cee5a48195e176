/*
 * Sends a "toast" method call on the wallet_flutter channel of a real FlutterEngine, as if from
 * Dart, and checks that exactly one toast is shown. That toast's view must contain the message
 * text. shows walks the toast's view tree for a TextView with that text, so the check holds for a
 * custom toast layout too.
 */
package com.didi.payment.base.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/*
 * A wallet Flutter page's "toast" call (channel wallet_flutter) is shown by the wallet's toast
 * service (ToastDisplayer, ToastProvider): the message in the wallet's toast.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletToastServiceTest {

    /**
     * Depth-first: returns true as soon as any TextView in the tree has exactly this text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aFlutterToastCallShowsTheWalletToast() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        Map<String, Object> args = new HashMap<>();
        args.put("toast", "Card saved");
        // toastType goes along with the call; the test checks only the message, not what the type
        // changes.
        args.put("toastType", 1);
        engine.getDartExecutor().handleMessageFromDart("wallet_flutter",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("toast", args)), reply -> { });
        // The toast is shown once the main looper runs.
        ShadowLooper.idleMainLooper();

        // Exactly one toast, so the call was not shown twice.
        assertEquals(1, ShadowToast.shownToastCount());
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(shows(toast.getView(), "Card saved"));
    }
}

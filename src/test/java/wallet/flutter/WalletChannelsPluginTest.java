/*
 * Builds a FlutterEngine on the test application and calls its channels from the Dart side, using
 * StandardMethodCodec. The replies are compared with MarketingClient's client id. The page name
 * given to updatePubPage is checked in NachoRouteLauncher and PageNameMgr.
 */
package wallet.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.flutter2.NachoRouteLauncher;
import com.didi.payment.marketing.args.MarketingClient;
import com.didi.payment.ut.PageNameMgr;

import java.nio.ByteBuffer;
import java.util.Collections;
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
 * On an app engine (plugins from the app's registrant) Dart asks "wallet_ui" for the client id and
 * tells "wallet_flutter_page" which page it shows; a method neither table names answers null.
 */
// Own sandbox (instrumentedPackages): the current pub page is process-wide.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"wallet.flutter", "walletpage"})
public class WalletChannelsPluginTest {

    // Encodes a method call and hands it to the engine's executor as a Dart message, then decodes
    // the reply envelope into its result value. The value is read at once, so only a reply given
    // before handleMessageFromDart returns counts.
    private Object call(FlutterEngine engine, String channel, String method, Object args) {
        // The "no reply" default keeps a missing reply apart from a null result, which the
        // assertNull checks rely on.
        AtomicReference<Object> answer = new AtomicReference<>("no reply");
        engine.getDartExecutor().handleMessageFromDart(channel,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                reply -> answer.set(StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind())));
        return answer.get();
    }

    @Test
    public void walletChannelsAnswerFromTheirHandlers() {
        Application app = RuntimeEnvironment.getApplication();
        // No plugin is registered by hand; the channels the test uses must come from the engine's
        // own plugin registration.
        FlutterEngine engine = new FlutterEngine(app);

        assertEquals(MarketingClient.INSTANCE.obtainClientId(app), call(engine, "wallet_ui", "getClientId", null));

        // The call answers with a null result and stores the page name in both places checked
        // next.
        assertNull(call(engine, "wallet_flutter_page", "updatePubPage", Collections.singletonMap("pub_page", "wallet_topup")));
        assertEquals("wallet_topup", NachoRouteLauncher.currentPubPage);
        assertEquals("wallet_topup", PageNameMgr.getPubPage());

        // The same method on wallet_ui is not one of that channel's methods. It must still reply,
        // with null rather than the "no reply" default.
        assertNull(call(engine, "wallet_ui", "updatePubPage", null));
    }
}

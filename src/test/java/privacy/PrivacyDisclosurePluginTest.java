/*
 * Drives the privacy-disclosure Flutter plugin as Dart would. Each call is encoded with the
 * standard method codec and sent to the plugin's channel on a real FlutterEngine, and the reply
 * envelope is decoded. Before each test, the disclosure manager is initialised with a
 * FragmentActivity. The plugin is then added to an engine attached to that activity, so state
 * recorded by one call is seen by the next.
 */
package privacy;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.didiglobal.privacy.disclosure.PrivacyDisclosureManager;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyDisclosurePluginTest {
    private static final String CHANNEL = "com.didiglobal.privacy.disclosure.privacy_disclosure_plugin";

    private FlutterEngine engine;

    @Before
    public void attach() {
        // The manager is initialised with the activity before the plugin is added and the engine
        // is attached to it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyDisclosureManager.getInstance().init(activity);
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new PrivacyDisclosurePlugin());
        engine.getActivityControlSurface().attachToActivity(activity, activity.getLifecycle());
    }

    private Object call(String method, String type, Boolean positive) {
        return call(method, type, positive, null);
    }

    /**
     * A null argument leaves its key out of the map, so the plugin sees a missing key rather than
     * a null value. The reply is decoded with decodeEnvelope, which returns the success result and
     * throws for an error envelope. It is read right after the send, so only a reply given during
     * the call is returned.
     */
    private Object call(String method, String type, Boolean positive, java.util.List<String> permissions) {
        Map<String, Object> args = new HashMap<>();
        if (permissions != null) {
            args.put("customPermissions", permissions);
        }
        args.put("privacyTypeName", type);
        if (positive != null) {
            args.put("isPositive", positive);
        }
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                reply -> answer.set(StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind())));
        return answer.get();
    }

    @Test
    public void aDialogAgreedOnTheFlutterSideIsNotAskedForAgain() {
        assertEquals("NEED_OPEN_DIALOG", call("getNoNeedOpenPrivacyDisclosureDialogReason", "RECORD_AUDIO", null));

        // Reporting the dialog as opened and then a positive click are both accepted with true.
        assertEquals(true, call("callbackNativeDialogOpen", "RECORD_AUDIO", null));
        assertEquals(true, call("callbackNativeUserClick", "RECORD_AUDIO", true));

        assertEquals("USER_AGREED_BEFORE", call("getNoNeedOpenPrivacyDisclosureDialogReason", "RECORD_AUDIO", null));
    }

    @Test
    public void unknownTypesAndClicksWithoutAnAnswerAreRefused() {
        assertEquals("ERROR_NO_THIS_TYPE_IN_NATIVE", call("getNoNeedOpenPrivacyDisclosureDialogReason", "BLUETOOTH_SCAN", null));
        // A click with no isPositive value is refused and records nothing, so the same type still
        // needs its dialog.
        assertEquals(false, call("callbackNativeUserClick", "RECORD_AUDIO", null));
        assertEquals("NEED_OPEN_DIALOG", call("getNoNeedOpenPrivacyDisclosureDialogReason", "RECORD_AUDIO", null));
    }

    @Test
    public void aCallBeforeAnyActivityIsAttachedIsStillAnswered() {
        // A second engine gets the plugin but no attached activity, while the manager was still
        // initialised in attach.
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new PrivacyDisclosurePlugin());

        assertEquals("ERROR_NO_THIS_TYPE_IN_NATIVE", call("getNoNeedOpenPrivacyDisclosureDialogReason", "RECORD_AUDIO", null));
    }

    @Test
    public void dartsOwnPermissionListIsCheckedInPlaceOfTheTypes() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_CONTACTS);
        java.util.List<String> granted = java.util.Collections.singletonList(android.Manifest.permission.READ_CONTACTS);

        // Only READ_CONTACTS is granted. With it passed as the custom list, the answer is
        // PERMISSION_GRANTED even though the type names RECORD_AUDIO.
        assertEquals("PERMISSION_GRANTED", call("getNoNeedOpenPrivacyDisclosureDialogReason", "RECORD_AUDIO", null, granted));
        assertEquals(true, call("callbackNativeUserClick", "RECORD_AUDIO", true, granted));
    }
}

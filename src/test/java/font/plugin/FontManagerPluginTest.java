/*
 * Checks that a Flutter method call on the font channel returns the bytes of a downloaded font
 * file. The test writes a font file into the app's files directory and records its path in the
 * font info store under the file name. It then turns the dynamic-font toggle on and sends an
 * encoded getSupportFontFromNative call through a Flutter engine that carries the plugin. The
 * decoded reply must be a map whose "bold" entry equals the written bytes.
 */
package font.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.font.FontInfoStore;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didiglobal.font.base.utils.GlobalFontUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Flutter asks "flutter_font_manager" for the app's fonts and gets the downloaded font files.
 * Own sandbox (instrumentedPackages): the text helper reads the dynamic-font toggle once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didiglobal.font", "font.plugin"})
public class FontManagerPluginTest {

    @After
    public void toggleOff() {
        // Turns the toggle off after each test so the true value set below does not carry into
        // later tests in the same sandbox.
        ApolloClient.setToggle("global_driver_dynamic_font_request", false, null);
    }

    @Test
    public void aDownloadedFontIsHandedToFlutter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ApolloClient.setToggle("global_driver_dynamic_font_request", true, null);
        // what the font downloader leaves behind: the unpacked file, recorded under its file name
        String boldName = GlobalFontUtils.INSTANCE.getFontFiles().get(32);
        File bold = new File(app.getFilesDir(), boldName);
        byte[] fontBytes = "bold font bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(bold.toPath(), fontBytes);
        // The store maps the bare file name to the full path of the written file, so the plugin
        // can find the file from its name.
        FontInfoStore.INSTANCE.putStringValue(FontInfoStore.INSTANCE.getStoreName(), boldName, bold.getPath());

        FlutterEngine engine = new FlutterEngine(app);
        engine.getPlugins().add(new FontManagerPlugin());
        AtomicReference<Object> answer = new AtomicReference<>();
        // The asserts read answer right after this call, so they rely on the reply arriving within
        // it. The reply buffer is rewound because the codec reads from the buffer's current
        // position.
        engine.getDartExecutor().handleMessageFromDart("flutter_font_manager",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("getSupportFontFromNative", null)),
                reply -> answer.set(StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind())));

        assertTrue(answer.get() instanceof Map);
        // Compares contents: the reply holds the raw file bytes, not a path.
        assertArrayEquals(fontBytes, (byte[]) ((Map<?, ?>) answer.get()).get("bold"));
    }
}

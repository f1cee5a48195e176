/*
 * Drives a take-photo call from Dart through the camera channels end to end. registerChannels
 * wires CameraNativeImpl to a bare DartExecutor, and a message with a file name opens
 * CameraPreviewActivity from the current page. A capture click then finishes that page and answers
 * Dart with a map whose path is an existing file in a folder named documents. The @Before method
 * re-registers the ActivityTracker, which has to know the current page for the camera page to be
 * opened from it.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.gallery.CameraPreviewActivity;
import com.didichuxing.gallery.R;
import com.didiglobal.driver.common.ActivityTracker;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;

/** Under the app's own application class; the channels are set up as the foundation plugin does. */
@RunWith(RobolectricTestRunner.class)
public class CameraTakePhotoChannelTest {
    private static final String TAKE_PHOTO = "com.didi.flutter.uni_api.CameraUniNative.takePhotoNew";

    @Before
    public void trackActivities() throws Exception {
        // the tracker registers once per process; here each test has a fresh application
        Field registered = ActivityTracker.class.getDeclaredField("registered");
        registered.setAccessible(true);
        // Clearing the static flag by reflection lets register run again for this test's new
        // application; with the flag left set, register would do nothing.
        registered.setBoolean(null, false);
        ActivityTracker.getInstance().register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPhotoTakenOnTheCameraPageIsAnsweredToDartAsAFileInTheDocumentsFolder() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back-facing camera is added at id 0 so that the preview page has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        // This activity stands for the Flutter page. It is created and resumed before the message
        // is sent, so the tracker holds it as the current page.
        FragmentActivity flutterPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DartExecutor executor = new DartExecutor();
        CameraChannelHandler.registerChannels(executor, new CameraNativeImpl());

        // The message is a map whose model entry names the file to save.
        Map<String, Object> model = new HashMap<>();
        model.put("fileName", "receipt.jpg");
        Map<String, Object> message = new HashMap<>();
        message.put("model", model);
        AtomicReference<Object> answer = new AtomicReference<>();
        // The decoded reply lands in answer, which is checked only after the capture click.
        executor.handleMessageFromDart(TAKE_PHOTO, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));

        Intent opened = Shadows.shadowOf(flutterPage).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), opened.getComponent().getClassName());
        // The preview page is built from the Intent that was actually started, so it gets what the
        // channel put into it.
        CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class, opened).setup().get();
        // surfaceCreated is called by hand to hand the page its preview holder, which the test
        // runtime does not do by itself.
        camera.surfaceCreated(camera.<SurfaceView>findViewById(R.id.gallery_activity_camera_preview_surface).getHolder());
        camera.findViewById(R.id.gallery_activity_camera_preview_button_capture).performClick();

        assertTrue(camera.isFinishing());
        Map<?, ?> photo = (Map<?, ?>) ((Map<?, ?>) answer.get()).get("result");
        assertNotNull(photo);
        File saved = new File((String) photo.get("path"));
        assertTrue(saved.exists());
        assertEquals("documents", saved.getParentFile().getName());
    }
}

package app.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.didi.map.base.bubble.Bubble;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Camera bubbles of the navigation map: a bubble camera is drawn from its layout, an icon camera from its drawable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraBitmapLoaderV2Test {

    private static INaviCamera camera(int type, int bubbleType, int speed) {
        return (INaviCamera) Proxy.newProxyInstance(INaviCamera.class.getClassLoader(),
                new Class<?>[]{INaviCamera.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getType": return type;
                        case "getBubbleType": return bubbleType;
                        case "getSpeed": return speed;
                        case "hashCode": return System.identityHashCode(p);
                        case "equals": return p == a[0];
                        default:
                            Class<?> r = m.getReturnType();
                            return r == int.class ? 0 : r == boolean.class ? false : null;
                    }
                });
    }

    private static Bubble bubbleOf(CameraBubbleOpt opt) {
        Bubble bubble = new Bubble();
        Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
        rect.resourcePaths = opt;
        bubble.addOverlayRect(rect);
        return bubble;
    }

    @Test
    public void speedCameraBubbleIsDrawnWithItsLimitAndIconCameraFromItsDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        CameraBubbleRenderer renderer = new CameraBubbleRenderer(context);
        CameraBitmapLoaderV2 loader = new CameraBitmapLoaderV2(context, renderer);

        // A speed camera (type 4, 60 km/h) shown as a bubble on the right-top corner.
        CameraBubbleOpt speed = new CameraBubbleOpt(1, "CameraBitmapLoaderV2", camera(4, 1, 60), 2);
        Bitmap bubble = loader.loadBitmap(bubbleOf(speed), 0);
        assertNotNull(bubble);
        assertTrue(bubble.getWidth() > 0 && bubble.getHeight() > 0);
        // The same bubble without a limit (a red-light camera) hides the speed row: narrower.
        CameraBubbleOpt redLight = new CameraBubbleOpt(3, "CameraBitmapLoaderV2", camera(1, 1, 0), 2);
        assertTrue(loader.loadBitmap(bubbleOf(redLight), 0).getWidth() < bubble.getWidth());

        // A red-light camera shown as an icon: decoded from camera_redlight_day.
        CameraBubbleOpt icon = new CameraBubbleOpt(2, "CameraBitmapLoaderV2", camera(1, 0, 0), 1);
        assertEquals(com.fenrano.navigation.R.drawable.camera_redlight_day, icon.getIconRes());
        assertNotNull(loader.loadBitmap(bubbleOf(icon), 0));

        // A rect index the bubble does not have gives no bitmap.
        assertNull(loader.loadBitmap(bubbleOf(icon), 3));
    }
}

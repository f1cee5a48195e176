/*
 * Describes one camera marker for CameraBitmapLoaderV2 and CameraBubbleRenderer. The constructor
 * snapshots the camera's bubble flag, fusion presence, type and speed, plus a corner code, and the
 * getters map these to drawables and a text key. getResourcePaths adds the current time, so it
 * differs on every call.
 */
package app.bubble;

import androidx.annotation.NonNull;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.fenrano.navigation.R;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

public class CameraBubbleOpt extends BaseBubbleBitmapOpt {

    private final INaviCamera camera;
    private final boolean isBubble;
    private final boolean hasFusion;
    private final int type;
    private final int speed;
    private final int corner;
    public CameraBubbleOpt(long id, String key, @NonNull INaviCamera camera, int intent) {
        super(key, id);
        this.camera = camera;
        this.isBubble = camera.getBubbleType() == 1;
        this.hasFusion = camera.getFusionCamera() != null;
        this.type = camera.getType();
        this.speed = camera.getSpeed();
        this.corner = intent;
    }

    /**
     * Corner codes 1 to 4 pick the left-top, right-top, left-bottom and right-bottom day
     * backgrounds, and any other code falls back to left-top.
     */
    public int getBackgroundRes() {
        switch (corner) {
            case 1:
                return R.drawable.camera_bubble_bg_lt_day;
            case 2:
                return R.drawable.camera_bubble_bg_rt_day;
            case 3:
                return R.drawable.camera_bubble_bg_lb_day;
            case 4:
                return R.drawable.camera_bubble_bg_rb_day;
        }
        return R.drawable.camera_bubble_bg_lt_day;
    }

    public int getIconRes() {
        // A fused camera shown as an icon rather than a bubble always gets the merged icon,
        // whatever its type.
        if (hasFusion && !isBubble) {
            return R.drawable.camera_limit_redlight_merge_day;
        }
        switch (type) {
            case 1:
                return R.drawable.camera_redlight_day;
            case 3:
            case 4:
                return R.drawable.camera_limit_day;
            default:
                break;
        }
        return R.drawable.camera_monitoring_day;
    }

    public String buildKey() {
        final StringBuilder builder = new StringBuilder();
        // For a bubble of type 3 with speed 60 and corner 2, this builds "bubble_t3_s60_d2".
        builder.append(isBubble ? "bubble_t" : "icon_t").append(type)
                .append("_s").append(speed)
                .append("_d").append(corner);
        return builder.toString();
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * Reads the camera again instead of the isBubble snapshot, so it reflects the camera's current
     * value, not the one captured at construction.
     */
    public boolean isBubbleType() {
        return camera.getBubbleType() == 1;
    }

    /** Day art only: every drawable this opt picks is a _day one. */
    public boolean isNight() {
        return false;
    }

    public boolean isSpeedLimit() {
        return speed > 0 && (type == 3 || type == 4);
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + buildKey() + hasFusion + System.currentTimeMillis() + "|";
    }

    @Override
    public String toString() {
        return super.toString() + buildKey();
    }
}

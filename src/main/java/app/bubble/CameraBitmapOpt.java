/*
 * Carries the type flag CameraBitmapLoader checks: 1 selects a single asset and anything else a
 * two-asset combination, with file names from the base opt.
 */
package app.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class CameraBitmapOpt extends BaseBubbleBitmapOpt {

    private final int type;

    public CameraBitmapOpt(long id, String key, int type) {
        super(key, id);
        this.type = type;
    }

    public long getType() {
        return type;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + "camera|";
    }
}

/*
 * Tells MissionBitmapLoader whether its file names are assets and whether one image (count 1) or
 * two are used.
 */
package app.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class MissionBitmapOpt extends BaseBubbleBitmapOpt {

    private final boolean isAsset;
    private final int count;
    private final String tag;

    public MissionBitmapOpt(long id, String key, boolean asset, int count, String tag) {
        super(key, id);
        isAsset = asset;
        this.count = count;
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public boolean isAsset() {
        return isAsset;
    }

    @Override
    public String getResourcePaths() {
        // The current millis make every returned string distinct, even for equal tags.
        return super.toString() + "mission bitmap" + tag + System.currentTimeMillis() + "|";
    }
}

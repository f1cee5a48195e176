/*
 * Keeps a set of claimed string keys so only one caller holds a given key at a time; acquire adds
 * a key, release removes it, and both lock this instance.
 */
package app.font;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.HashSet;

public class FontTaskSet {
    private HashSet<String> set = new HashSet<>();

    private static void reportFontFileTask() {
        OmegaSDKAdapter.trackEvent("tech_gd_font_file_task", new HashMap());
    }

    /**
     * Releasing a key that is not held just returns false.
     */
    public boolean release(String str) {
        synchronized (this) {
            if (!this.set.contains(str)) {
                return false;
            }
            this.set.remove(str);
            return true;
        }
    }

    /**
     * A duplicate acquire returns false and fires a tracking event.
     */
    public boolean acquire(String str) {
        synchronized (this) {
            if (!this.set.contains(str)) {
                this.set.add(str);
                return true;
            }
            reportFontFileTask();
            return false;
        }
    }
}

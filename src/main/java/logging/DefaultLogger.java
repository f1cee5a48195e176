/*
 * Default Android logging backend with a level threshold; only info and error write to Logcat, and
 * verbose and debug discard their input. setLevel rejects anything outside 1 to 5 with
 * IllegalArgumentException and leaves the level unchanged.
 */
package logging;

import android.annotation.SuppressLint;
import android.util.Log;

public class DefaultLogger implements Logger2 {
    // Levels run from 1 (error) to 5 (debug).
    private int level = 5;

    /**
     * An error level of 1 is accepted, and error logging still happens at every level.
     */
    @Override
    public void setLevel(int level) {
        if (level <= 5 && level >= 1) {
            this.level = level;
        } else {
            throw new IllegalArgumentException("Log level is not between ERROR and DEBUG");
        }
    }

    /**
     * The lint suppression is needed because the fixed tag is longer than the 23-character Logcat
     * tag length that lint checks.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void verbose(String message) {
    }

    @Override
    @SuppressLint("LongLogTag")
    public void info(String message) {
        // Logs at levels 3 through 5, including the default 5, and is silent at 1 and 2.
        if (level >= 3) {
            Log.i("com.didichuxing.mas.sdk.quality.collect.ditest.agent.android", message);
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void debug(String message) {
    }

    @Override
    @SuppressLint("LongLogTag")
    public void error(String message) {
        // setLevel keeps the level within 1 to 5, so this test always passes and errors are logged
        // at every level.
        if (level >= 1) {
            Log.e("com.didichuxing.mas.sdk.quality.collect.ditest.agent.android", message);
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void error(String message, Throwable throwable) {
        if (level >= 1) {
            Log.e("com.didichuxing.mas.sdk.quality.collect.ditest.agent.android", message, throwable);
        }
    }
}

package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;

import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanStepTest {
    private final ScanStep<Object, Object> step = new ScanStep<Object, Object>(3) {
        @Override
        public void runAfterCleanup(Runnable cleanupCallback) {
        }

        @Override
        public boolean isFinished() {
            return false;
        }

        @Override
        public boolean canRetry() {
            return false;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void subscribeToResults() {
        }
    };

    @Test
    public void aFaceCountsOnlyWhenItStaysInsideTheBounds() {
        ScanBounds oval = new ScanBounds(100, 200, 900, 1200);

        assertTrue(step.isWithinBounds(new Rect(100, 200, 900, 1200), oval));
        assertFalse(step.isWithinBounds(new Rect(90, 300, 500, 800), oval));
        assertFalse(step.isWithinBounds(new Rect(200, 300, 500, 1201), oval));
        assertFalse(step.isWithinBounds(new Rect(), oval));
        assertFalse(step.isWithinBounds(null, oval));
        assertTrue(step.isWithinBounds(new Rect(0, 0, 10, 10), null));
    }
}

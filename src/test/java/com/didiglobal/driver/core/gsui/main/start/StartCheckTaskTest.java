/*
 * Builds a check chain of two tasks on a live page with StartCheckManager, starts it, then pauses
 * the page. The shared list records each check, the final callback and any pause notice, in the
 * order they happen.
 */
package com.didiglobal.driver.core.gsui.main.start;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import startcheck.StartCheckManager;

/**
 * A start-up check that passes on a live page hands over to the next check, stops following the
 * page, and the last one ends the chain with its result.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCheckTaskTest {

    @Test
    public void passingChecksRunInTurnAndEndTheChain() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        final List<String> seen = new ArrayList<>();
        StartCheckManager manager = new StartCheckManager();
        // Tasks run in the order they are added; both are tied to the same page.
        manager.addTask(controller.get(), new PassingTask("first", seen));
        manager.addTask(controller.get(), new PassingTask("second", seen));

        manager.start(new StartCheckManager.Callback() {
            @Override
            public void onResult(int code, boolean fixed) {
                seen.add("done " + code + " " + fixed);
            }
        });
        // Pausing only after the chain has ended checks that finished tasks receive no pause
        // notice.
        controller.pause();

        // Expected trace: first, then second, then the callback with code 0 and fixed true, and no
        // paused entries.
        assertEquals("[first, second, done 0 true]", seen.toString());
    }

    /**
     * Records its name and passes at once by calling finishChain from check; onPaused writes a
     * marker, so any pause delivered to it would show up in the trace.
     */
    private static class PassingTask extends StartCheckTask {
        private final String name;
        private final List<String> seen;

        PassingTask(String name, List<String> seen) {
            this.name = name;
            this.seen = seen;
        }

        @Override
        public void check() {
            seen.add(name);
            finishChain();
        }

        @Override
        public void onPaused() {
            seen.add(name + " paused");
        }
    }
}

/*
 * Builds a 100 by 100 page, runs BlankMonitor over it with a parsed check strategy, and collects
 * each result map the callback receives. The main looper is advanced in 100 ms steps so that the
 * scheduled checks fire. The number of results, their check_count and their is_blank values show
 * how many checks ran and what each one found.
 */
package com.didichuxing.blank.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didichuxing.blank.monitor.config.BlankCheckStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strategy.StrategyParser;

/*
 * Blank-screen checks: a page of one colour stays blank through every check of the strategy
 * ("1,1,1": three checks a second apart); a page with content ends the checks at the first one.
 */
@RunWith(RobolectricTestRunner.class)
public class BlankMonitorTest {

    private final List<HashMap<String, Object>> results = new ArrayList<>();

    private View page(boolean withContent) {
        // The root is white; with content, a black child fills its top 50 pixels, so half the page
        // differs from the background.
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        root.setBackgroundColor(Color.WHITE);
        if (withContent) {
            View half = new View(RuntimeEnvironment.getApplication());
            half.setBackgroundColor(Color.BLACK);
            root.addView(half, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        }
        // Measure and layout give the page real 100 by 100 bounds, because a view that was never
        // laid out has zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 100, 100);
        return root;
    }

    private void check(View view, int expectedResults) throws InterruptedException {
        BlankCheckStrategy strategy = new BlankCheckStrategy.Builder()
                .execStrategy(StrategyParser.parse("1, 1,x,1"))
                .hSampleRate(0.1).vSampleRate(0.1).blankRate(0.95).build();
        // Only the result map is kept; the callback's url is ignored.
        new BlankMonitor().setup("driver", strategy).start("https://h5.example/page", view,
                (url, result) -> results.add(result));
        // Up to 400 steps of 100 ms of looper time, stopping once the expected results are in; the
        // short sleep lets work off the main thread catch up.
        for (int i = 0; i < 400 && results.size() < expectedResults; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        // Another 4 s of looper time lets any extra check fire, so the exact counts asserted
        // afterwards would catch one check too many.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aPageOfOneColourIsBlankAtEveryCheck() throws InterruptedException {
        check(page(false), 3);

        assertEquals(3, results.size());
        for (int i = 0; i < 3; i++) {
            // check_count numbers the checks from 1, so the i-th result carries i + 1.
            assertEquals(i + 1, results.get(i).get("check_count"));
            assertEquals(1, results.get(i).get("is_blank"));
        }
    }

    @Test
    public void aPageWithContentEndsTheChecks() throws InterruptedException {
        check(page(true), 1);
        // The wait and a further 5 s of looper time give a second check every chance to run; a
        // single result shows that the content ended the checks.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(1, results.size());
        assertEquals(0, results.get(0).get("is_blank"));
        assertEquals(1, results.get(0).get("check_count"));
    }
}

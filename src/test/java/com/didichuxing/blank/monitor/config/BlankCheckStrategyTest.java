/*
 * Checks how BlankCheckStrategy.Builder treats rate values: a value outside its accepted range is
 * ignored, so the field keeps what it held before, either its default or an earlier valid value.
 */
package com.didichuxing.blank.monitor.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BlankCheckStrategyTest {

    @Test
    public void ratesOutsideTheirRangeAreIgnoredAndLeaveZero() {
        BlankCheckStrategy strategy = new BlankCheckStrategy.Builder()
                .blankRate(1.5)
                .hSampleRate(0.0)
                .vSampleRate(1.2)
                .build();
        // A rejected blank rate keeps the default 1.0 (0.0 would find every page blank).
        assertEquals(1.0, strategy.getBlankRate(), 0.0);
        // 0.0 is itself rejected as a sample rate, yet the getter reads 0.0 because that is the
        // field's default.
        assertEquals(0.0, strategy.getHSampleRate(), 0.0);
        assertEquals(0.0, strategy.getVSampleRate(), 0.0);
    }

    @Test
    public void ratesInRangeAreKeptAndALaterInvalidOneKeepsTheEarlierValue() {
        // 1.0 is accepted as a blank rate, and the second hSampleRate of 2.0 is dropped, so 0.5
        // stays.
        BlankCheckStrategy strategy = new BlankCheckStrategy.Builder()
                .blankRate(1.0)
                .hSampleRate(0.5)
                .hSampleRate(2.0)
                .vSampleRate(0.25)
                .build();
        assertEquals(1.0, strategy.getBlankRate(), 0.0);
        assertEquals(0.5, strategy.getHSampleRate(), 0.0);
        assertEquals(0.25, strategy.getVSampleRate(), 0.0);
    }
}

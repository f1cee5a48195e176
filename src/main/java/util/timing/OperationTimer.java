/*
 * Measures repeated operations. start() stamps the wall-clock time, and stop() adds the elapsed
 * span to a running total and count, recomputes the average and logs all three at debug level.
 */
package util.timing;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger;

public final class OperationTimer {

    private String tag;
    private long totalTime;
    private long startTime;
    private long count;
    private long averageTime;
    private final Logger logger = LoggerFactory.getLogger("TimeStat");
    private final boolean enabled = true;

    public OperationTimer(String tag) {
        this.tag = tag;
    }

    /**
     * Must follow start(). Before any start, startTime is 0, so the elapsed time equals the whole
     * clock value. The average truncates: 25 ms over 2 runs gives 12.
     */
    public long stop() {
        long t = System.currentTimeMillis() - startTime;

        totalTime += t;
        ++count;
        averageTime = totalTime / count;
        if (enabled) {
            logger.debug(tag + ": total operation: " + count + ", process time: " + t + "ms, avg time: " + averageTime + "ms");
        }

        return t;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }
}

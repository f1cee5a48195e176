package app.threads;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The second pool set (the MAS SDK's): a posted ThreadTask runs on the shared fixed pool, and a
 * scheduled task repeats on the scheduled one.
 */
public class ThreadPoolsTest {

    @Test
    public void postedAndScheduledTasksRun() throws Exception {
        CountDownLatch posted = new CountDownLatch(1);
        new ThreadTask() {
            @Override
            public void run() {
                posted.countDown();
            }
        }.post();
        assertTrue(posted.await(5, TimeUnit.SECONDS));

        CountDownLatch repeated = new CountDownLatch(3);
        ScheduledTaskRunner.getInstance().schedule(repeated::countDown, 0, 10);
        assertTrue(repeated.await(5, TimeUnit.SECONDS));
    }
}

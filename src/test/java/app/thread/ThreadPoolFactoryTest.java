package app.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.omega.sdk.common.threadpool.ThreadPoolType;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The app's pool builder gives each kind its executor (a custom one with the sizes asked for, no
 * scheduled view of a fixed pool); tasks started through ThreadTask and ScheduledTaskRunner run on
 * the shared pools, repeated ones again and again.
 */
public class ThreadPoolFactoryTest {

    @Test
    public void poolsAreBuiltByKindAndRunTheirTasks() throws Exception {
        ThreadPoolExecutor custom = (ThreadPoolExecutor) new ThreadPoolFactory.ThreadPoolBuilder(ThreadPoolType.CUSTOM,
                2, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>()).build();
        assertEquals(2, custom.getCorePoolSize());
        assertEquals(5, custom.getMaximumPoolSize());
        assertEquals(30, custom.getKeepAliveTime(TimeUnit.SECONDS));
        custom.shutdown();
        assertNull(ThreadPoolFactory.ThreadPoolBuilder.fixedPool(2).buildScheduled());

        CountDownLatch started = new CountDownLatch(1);
        new ThreadTask() {
            @Override
            public void run() {
                started.countDown();
            }
        }.start();
        assertTrue(started.await(5, TimeUnit.SECONDS));

        CountDownLatch repeated = new CountDownLatch(3);
        ScheduledTaskRunner.getInstance().runRepeated(repeated::countDown, 0, 10);
        assertTrue(repeated.await(5, TimeUnit.SECONDS));
    }
}

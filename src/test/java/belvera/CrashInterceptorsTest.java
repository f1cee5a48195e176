/*
 * Checks the shouldIgnore decisions of two crash filters. DeadObjectInterceptor takes a
 * DeadObjectException or a "Failure from system" RuntimeException only when its stack holds the
 * known system method, and UncaughtExceptionStrategyOne takes a finalize() timeout only on the
 * thread named FinalizerWatchdogDaemon. thrownAt() gives an exception a two-frame stack so each
 * case can set its own call site.
 */
package belvera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.DeadObjectException;

import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashInterceptorsTest {

    /**
     * Frame 0 is a Handler.dispatchMessage frame and frame 1 is the given class and method; the
     * file names and line numbers carry no meaning.
     */
    private static <T extends Throwable> T thrownAt(T e, String className, String method) {
        e.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("android.os.Handler", "dispatchMessage", "Handler.java", 1),
                new StackTraceElement(className, method, "X.java", 2)});
        return e;
    }

    @Test
    public void deadObjectFromTheSystemIsRecognisedOnlyAtItsKnownCallSites() {
        DeadObjectInterceptor interceptor = new DeadObjectInterceptor();
        Thread main = Thread.currentThread();

        assertTrue(interceptor.shouldIgnore(main,
                thrownAt(new DeadObjectException(), "android.os.storage.StorageManager", "getVolumeList")));
        assertTrue(interceptor.shouldIgnore(main, thrownAt(new RuntimeException("Failure from system"),
                "android.app.ContextImpl", "bindServiceCommon")));

        // The method name matches, but the class is not the system one, so the method name alone
        // is not enough.
        assertFalse(interceptor.shouldIgnore(main,
                thrownAt(new DeadObjectException(), "com.example.App", "getVolumeList")));
        // The call site is right but the message differs, so this RuntimeException is refused.
        assertFalse(interceptor.shouldIgnore(main, thrownAt(new RuntimeException("other"),
                "android.app.ContextImpl", "bindServiceCommon")));
        // An unrelated exception type, keeping the stack it got when constructed, is refused.
        assertFalse(interceptor.shouldIgnore(main, new IllegalStateException()));
    }

    @Test
    public void finalizerTimeoutIsRecognisedOnlyOnTheWatchdogThread() {
        UncaughtExceptionStrategyOne strategy = new UncaughtExceptionStrategyOne();
        TimeoutException timeout = new TimeoutException("android.os.BinderProxy.finalize() timed out after 10 seconds");

        assertTrue(strategy.shouldIgnore(new Thread("FinalizerWatchdogDaemon"), timeout));
        // The same timeout message is refused on the main thread.
        assertFalse(strategy.shouldIgnore(new Thread("main"), timeout));
        // On the watchdog thread, a message without the finalize() timeout text is refused.
        assertFalse(strategy.shouldIgnore(new Thread("FinalizerWatchdogDaemon"), new TimeoutException("late")));
    }
}

/*
 * Hands out one shared DelegatingLogger. setLogger swaps that logger's target, so references
 * already obtained from getLogger switch to the new implementation too.
 */
package logging;

public class LoggerFactory2 {

    private static DelegatingLogger delegate = new DelegatingLogger();

    public static Logger2 getLogger() {
        return delegate;
    }

    public static void setLogger(Logger2 logger) {
        delegate.setDelegate(logger);
    }
}

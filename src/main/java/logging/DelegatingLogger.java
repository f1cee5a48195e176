/*
 * Wrapper that forwards every call to a replaceable Logger2, starting with a DefaultLogger. Each
 * forward and each swap locks on this object, so a swap never overlaps a call in progress and
 * calls are serialized across threads.
 */
package logging;

public class DelegatingLogger implements Logger2 {

    private Logger2 delegate;

    public DelegatingLogger() {
        delegate = new DefaultLogger();
    }

    /**
     * null is stored as given, and every later call on this logger then throws
     * NullPointerException.
     */
    public void setDelegate(Logger2 delegate) {
        synchronized (this) {
            this.delegate = delegate;
        }
    }

    @Override
    public void setLevel(int level) {
        synchronized (this) {
            // The level goes to the current target only; after setDelegate the new target keeps
            // its own level.
            delegate.setLevel(level);
        }
    }

    @Override
    public void verbose(String message) {
        synchronized (this) {
            delegate.verbose(message);
        }
    }

    @Override
    public void info(String message) {
        synchronized (this) {
            delegate.info(message);
        }
    }

    @Override
    public void debug(String message) {
        synchronized (this) {
            delegate.debug(message);
        }
    }

    @Override
    public void error(String message) {
        synchronized (this) {
            delegate.error(message);
        }
    }

    @Override
    public void error(String message, Throwable throwable) {
        synchronized (this) {
            delegate.error(message, throwable);
        }
    }
}

package app.facade;

/**
 * Relays start, finish and error notifications, each keyed by a name, to a delegate fetched once
 * at class initialization. When no delegate exists every call is dropped. Nothing is queued or
 * replayed, and because the delegate field is final it is never filled in later.
 */
public final class TrackerProxy implements ResultListener {

    private static final TrackerProxy INSTANCE;

    private final ResultListener delegate;

    static {
        INSTANCE = new TrackerProxy();
    }

    public static final TrackerProxy getInstance() {
        return INSTANCE ;
    }

    private TrackerProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(ResultListener.class).getProvider();
    }

    @Override
    public final void onStart(String name) {
        if (delegate != null) {
            delegate.onStart(name);
        }
    }

    @Override
    public final void onFinish(String name) {
        if (delegate != null) {
            delegate.onFinish(name);
        }
    }

    @Override
    public final void onError(String name) {
        if (delegate != null) {
            delegate.onError(name);
        }
    }
}

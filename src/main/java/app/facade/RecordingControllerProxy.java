package app.facade;

/**
 * Forwards recording start, stop, listener setup and status checks to a delegate fetched once when
 * the class initializes and shared through getInstance. Without a delegate, start and stop do
 * nothing and isRecording stays false.
 */
public final class RecordingControllerProxy implements RecordingController {

    private static final RecordingControllerProxy INSTANCE;

    private final RecordingController delegate;

    static {
        INSTANCE = new RecordingControllerProxy();
    }

    public static final RecordingControllerProxy getInstance() {
        return INSTANCE;
    }

    private RecordingControllerProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(RecordingController.class).getProvider();
    }

    @Override
    public final boolean isRecording() {
        return delegate != null && delegate.isRecording();
    }

    @Override
    public final void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final void setListener(RecordingController.Listener listener) {
        if (delegate != null) {
            // The proxy does not hold the listener. Without a delegate, the listener is discarded
            // and never notified.
            delegate.setListener(listener);
        }
    }

    @Override
    public final void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }
}

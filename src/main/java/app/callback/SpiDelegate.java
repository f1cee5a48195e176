/*
 * Process-wide singleton that forwards completion and failure callbacks to a ResultListener
 * obtained once at construction, silently dropping them when none was obtained.
 */
package app.callback;

public final class SpiDelegate implements ResultListener  {
    private final ResultListener delegate;

    /**
     * The Holder class is initialized on the first call, so the lookup runs once, lazily and
     * thread-safely under class-initialization rules.
     */
    public static final SpiDelegate getInstance() {
        return SpiDelegate.Holder.INSTANCE;
    }

    @Override
    public final void onComplete() {
        if (this.delegate != null) {
            this.delegate.onComplete();
        }
    }

    @Override
    public final void onFailure(String errorCode) {
        if (this.delegate != null) {
            this.delegate.onFailure(errorCode);
        }
    }

    private SpiDelegate() {
        ResultListener provider = com.didichuxing.foundation.spi.ServiceLoader.create(ResultListener.class).getProvider();
        this.delegate = provider;
    }


    private static final class Holder {
        static final SpiDelegate INSTANCE = new SpiDelegate();
    }
}

/*
 * Lazily created singleton that forwards reset to a BasePresenter fetched once when the instance
 * is built; reset does nothing if that fetch gave null.
 */
package app.callback;

/**
 * SPI 协议接管
 */
public final class SpiStateDelegate implements BasePresenter {

    private final BasePresenter delegate;

    @Override
    public final void reset() {
        if (this.delegate != null) {
            delegate.reset();
        }
    }

    private final static class Holder {
        static final SpiStateDelegate INSTANCE = new SpiStateDelegate();
    }

    public static final SpiStateDelegate getInstance() {
        return SpiStateDelegate.Holder.INSTANCE;
    }

        private SpiStateDelegate() {
            super();
            // A result that is not a BasePresenter throws inside Holder initialization, surfacing
            // as ExceptionInInitializerError on the first getInstance.
            BasePresenter provider = com.didichuxing.foundation.spi.ServiceLoader.create(BasePresenter.class).getProvider();
            delegate = provider;
        }
}

package app.facade;

/**
 * Returns a channel identifier from a delegate fetched once at class initialization, or null when
 * there is no delegate. Instances are reached only through getInstance.
 */
public final class ChannelInfoProxy implements ChannelInfo2 {

    private static final ChannelInfoProxy INSTANCE;

    private final ChannelInfo2 delegate;

    static {
        INSTANCE = new ChannelInfoProxy();
    }

    public static final ChannelInfoProxy getInstance() {
        return INSTANCE;
    }

    private ChannelInfoProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(ChannelInfo2.class).getProvider();
    }

    @Override
    public final String getChannelId() {
        return delegate != null ? delegate.getChannelId() : null;
    }
}

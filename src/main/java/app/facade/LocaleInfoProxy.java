package app.facade;

/**
 * Forwards time zone, country, locale and UTC offset lookups to a delegate fetched once during
 * class initialization and shared through getInstance. Every value is a String, and every method
 * returns null when no delegate exists. Callers therefore cannot tell a missing provider from a
 * provider that has no value.
 */
public final class LocaleInfoProxy implements LocaleInfo {

    private static final LocaleInfoProxy INSTANCE;

    private final LocaleInfo delegate;

    static {
        INSTANCE = new LocaleInfoProxy();
    }

    public static final LocaleInfoProxy getInstance() {
        return INSTANCE;
    }

    private LocaleInfoProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(LocaleInfo.class).getProvider();
    }

    @Override
    public final String getTimeZone() {
        return delegate != null ? delegate.getTimeZone() : null;
    }

    @Override
    public final String getCountryCode() {
        return delegate != null ? delegate.getCountryCode() : null;
    }

    @Override
    public final String getLocale() {
        return delegate != null ? delegate.getLocale() : null;
    }

    @Override
    public final String getUtcOffset() {
        return delegate != null ? delegate.getUtcOffset() : null;
    }
}

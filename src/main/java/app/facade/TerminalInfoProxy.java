package app.facade;

import java.util.Map;

/**
 * Forwards every device and hardware query to a delegate fetched once when the class is
 * initialized, and shares it through getInstance. Without a delegate, objects and strings come
 * back null, isRooted is false and isEmulator is null. The screen width and height come back as
 * DEFAULT_INT, so a width or height of 0 means there was no reading.
 */
public final class TerminalInfoProxy implements TerminalInfo {

    private static final TerminalInfoProxy INSTANCE;

    private final TerminalInfo delegate;

    static {
        // DEFAULT_INT is assigned before INSTANCE is built, so it already holds 0 when any method
        // runs. Java allows this assignment to come before the declaration because it uses the
        // simple name.
        DEFAULT_INT = 0;
        INSTANCE = new TerminalInfoProxy();
    }

    public static final int DEFAULT_INT;

    public static final TerminalInfoProxy getInstance() {
        return INSTANCE;
    }

    private TerminalInfoProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(TerminalInfo.class).getProvider();
    }

    @Override
    public final String getDeviceModel() {
        return delegate != null ? delegate.getDeviceModel() : null;
    }

    @Override
    public final boolean isRooted() {
        return delegate != null && delegate.isRooted();
    }

    @Override
    public final String getOsVersion() {
        return delegate != null ? delegate.getOsVersion() : null;
    }

    @Override
    public final String[] getPermissions() {
        return delegate != null ? delegate.getPermissions() : null;
    }

    @Override
    public final String getImei() {
        return delegate != null ? delegate.getImei() : null;
    }

    @Override
    public final String getMacAddress() {
        return delegate != null ? delegate.getMacAddress() : null;
    }

    @Override
    public final String getSerialNumber() {
        return delegate != null ? delegate.getSerialNumber() : null;
    }

    @Override
    public final String getTerminalId() {
        return delegate != null ? delegate.getTerminalId() : null;
    }

    @Override
    public final Boolean isEmulator() {
        // Both branches are reference types, so the ternary is of type Boolean and null passes
        // through without unboxing. A missing delegate therefore yields null, not false.
        return delegate != null ? delegate.isEmulator() : null;
    }

    @Override
    public final String getBrand() {
        return delegate != null ? delegate.getBrand() : null;
    }

    @Override
    public final Map<String, String> getExtras() {
        return delegate != null ? delegate.getExtras() : null;
    }

    @Override
    public final int getScreenWidth() {
        // Width and height share the same 0 fallback.
        return delegate != null ? delegate.getScreenWidth() : DEFAULT_INT;
    }

    @Override
    public final int getScreenHeight() {
        return delegate != null ? delegate.getScreenHeight() : DEFAULT_INT;
    }

    @Override
    public final boolean isAlternateMode() {
        return delegate != null && delegate.isAlternateMode();
    }

    public final String getLanguage() {
        return delegate != null ? delegate.getLanguage() : null;
    }
}

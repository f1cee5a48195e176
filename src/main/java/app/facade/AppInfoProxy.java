package app.facade;

/**
 * Forwards every app identity, build, signing and configuration query to a delegate fetched once
 * during class initialization and exposed through getInstance. The proxy caches no values, so each
 * call reaches the delegate again and reflects whatever it currently returns. When the delegate is
 * missing, getAppVersionCode returns 0 and every other method returns null. That includes the two
 * array methods, so callers must null-check arrays rather than expect an empty one.
 */
public final class AppInfoProxy implements AppInfo {

    private static final AppInfoProxy INSTANCE;

    private final AppInfo delegate;

    static {
        INSTANCE = new AppInfoProxy();
    }

    public static final AppInfoProxy getInstance() {
        return INSTANCE;
    }

    private AppInfoProxy() {
        // Runs once, from the static initializer. A null delegate is kept as it is and is handled
        // by the checks in each method.
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(AppInfo.class).getProvider();
    }

    @Override
    public final String getAppName() {
        return delegate != null ? delegate.getAppName() : null;
    }

    @Override
    public final int getAppVersionCode() {
        // The only primitive return here; 0 stands for no delegate and would clash with a real
        // version code of 0.
        return delegate != null ? delegate.getAppVersionCode() : 0;
    }

    @Override
    public final String getPackageName() {
        return delegate != null ? delegate.getPackageName() : null;
    }

    @Override
    public final String[] getSigningHashes() {
        // A missing delegate gives null here, not an empty array; getSupportedAbis behaves the
        // same way.
        return delegate != null ? delegate.getSigningHashes() : null;
    }

    @Override
    public final String getBuildNumber() {
        return delegate != null ? delegate.getBuildNumber() : null;
    }

    @Override
    public final String getChannel() {
        return delegate != null ? delegate.getChannel() : null;
    }

    @Override
    public final String getAppKey() {
        return delegate != null ? delegate.getAppKey() : null;
    }

    @Override
    public final String getBuildType() {
        return delegate != null ? delegate.getBuildType() : null;
    }

    @Override
    public final String getFlavor() {
        return delegate != null ? delegate.getFlavor() : null;
    }

    @Override
    public final String getAppId() {
        return delegate != null ? delegate.getAppId() : null;
    }

    @Override
    public final String[] getSupportedAbis() {
        return delegate != null ? delegate.getSupportedAbis() : null;
    }

    @Override
    public final String getSecretKey() {
        // Secret values pass straight through; the proxy neither stores nor transforms them.
        return delegate != null ? delegate.getSecretKey() : null;
    }

    @Override
    public final String getUserAgent() {
        return delegate != null ? delegate.getUserAgent() : null;
    }

    @Override
    public final String getAppSecret() {
        return delegate != null ? delegate.getAppSecret() : null;
    }

    @Override
    public final String getCompanyName() {
        return delegate != null ? delegate.getCompanyName() : null;
    }

    @Override
    public final String getDebugFlag() {
        return delegate != null ? delegate.getDebugFlag() : null;
    }

    @Override
    public final String getDeviceType() {
        return delegate != null ? delegate.getDeviceType() : null;
    }

    @Override
    public final String getRegion() {
        return delegate != null ? delegate.getRegion() : null;
    }

    @Override
    public final String getSdkVersion() {
        return delegate != null ? delegate.getSdkVersion() : null;
    }

    @Override
    public final String getDownloadUrl() {
        return delegate != null ? delegate.getDownloadUrl() : null;
    }

    @Override
    public final String getLogTag() {
        return delegate != null ? delegate.getLogTag() : null;
    }
}

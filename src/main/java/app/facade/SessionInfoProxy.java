/*
 * Routes every session query through one shared delegate, obtained once when the class is first
 * initialized. When that delegate is absent it answers with a neutral value: false for flags, 0L
 * for the update time and null for objects and strings. Callers reach it through getInstance and
 * never construct it. The delegate field is final, so a provider that becomes available later is
 * never picked up.
 */
package app.facade;

public final class SessionInfoProxy implements SessionInfo {

    private static final SessionInfoProxy INSTANCE;

    private final SessionInfo delegate;

    static {
        INSTANCE = new SessionInfoProxy();
    }

    public static final SessionInfoProxy getInstance() {
        return INSTANCE;
    }

    private SessionInfoProxy() {
        // The cast runs once, and its result may be null; every method below checks for that
        // before forwarding.
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(SessionInfo.class).getProvider();
    }

    @Override
    public final boolean isAuthorized() {
        // Short-circuits, so with no delegate the session reads as unauthorized rather than
        // throwing.
        return delegate != null && delegate.isAuthorized();
    }

    @Override
    public final String getSessionKey() {
        return delegate != null ? delegate.getSessionKey() : null;
    }

    @Override
    public final void setSessionKey(String sessionKey) {
        // Writes are silently dropped when there is no delegate, so a later getSessionKey still
        // returns null.
        if (delegate != null) {
            delegate.setSessionKey(sessionKey);
        }
    }

    @Override
    public final boolean isVerified() {
        return delegate != null && delegate.isVerified();
    }

    @Override
    public final long getUpdateTime() {
        return delegate != null ? delegate.getUpdateTime() : 0L;
    }

    @Override
    public final ClientInfo getAccount() {
        return delegate != null ? delegate.getAccount() : null;
    }

    @Override
    public final String getNickname() {
        return delegate != null ? delegate.getNickname() : null;
    }

    @Override
    public final String getAvatarUrl() {
        return delegate != null ? delegate.getAvatarUrl() : null;
    }

    @Override
    public final String getA3Token() {
        return delegate != null ? delegate.getA3Token() : null;
    }

    public final String getCityId() {
        return delegate != null ? delegate.getCityId() : null;
    }

    @Override
    public final String getPhone() {
        return delegate != null ? delegate.getPhone() : null;
    }

    @Override
    public final String getTicket() {
        return delegate != null ? delegate.getTicket() : null;
    }

    @Override
    public final String getToken() {
        return delegate != null ? delegate.getToken() : null;
    }

    @Override
    public final String getUserId() {
        return delegate != null ? delegate.getUserId() : null;
    }
}

package app.facade;

/**
 * Contract for reading the current sign-in session and user profile; setSessionKey is its only
 * mutator.
 */
public interface SessionInfo {

    boolean isAuthorized();

    String getSessionKey();

    void setSessionKey(String sessionKey);

    boolean isVerified();

    long getUpdateTime();

    ClientInfo getAccount();

    String getNickname();

    String getAvatarUrl();

    String getCityId();

    String getPhone();

    String getTicket();

    String getToken();

    String getUserId();

    /** The security SDK's A3 token for this session; none unless a provider has one. */
    default String getA3Token() {
        return null;
    }
}

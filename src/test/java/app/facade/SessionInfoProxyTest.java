package app.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didiglobal.driver.core.support.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session facade as the init jobs read it: SessionInfoProxy takes its delegate from the SPI
 * (UserInfoProviderImpl), which answers from the session the login flow stored in ConfigManager.
 * Without a stored session the user id is null and the driver is not authorized.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionInfoProxyTest {

    @Test
    public void theStoredSessionIsWhatTheProxyReports() {
        SessionInfoProxy session = SessionInfoProxy.getInstance();
        assertFalse(session.isAuthorized());
        assertNull(session.getUserId());

        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-9");
        config.setUid("10086");
        config.save();

        assertTrue(session.isAuthorized());
        assertEquals("10086", session.getUserId());
        assertEquals("ticket-9", session.getToken());

        session.setSessionKey("key-1");
        assertEquals("key-1", session.getSessionKey());
        assertEquals("key-1", ConfigManager.getInstance().getString("min_sys", ""));
    }
}

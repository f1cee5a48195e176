package com.didi.security.uuid.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.didi.security.uuid.share.ShareProvider;
import com.didi.security.uuid.share.TokenDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device token facade: before it is initialized it answers the degrade token; once the token
 * store is open (ShareProvider, as the app creates it) the device token is made once, kept in the
 * shared token table and answered again; business tokens are kept per business.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenAdapterTest {

    @Test
    public void theDeviceTokenIsMadeOnceAndSharedAndBusinessTokensStayApart() {
        DeviceTokenAdapter adapter = DeviceTokenAdapter.getInstance();
        String degrade = adapter.getDeviceToken();
        assertEquals("", adapter.getNewToken());

        Robolectric.setupContentProvider(ShareProvider.class);
        // the token store is one per process: a token an earlier test left there is dropped
        TokenDbManager.getInstance().getDatabase().delete("token", null, null);
        adapter.initialize(RuntimeEnvironment.getApplication());
        String token = adapter.getDeviceToken();

        assertTrue(token, token.matches("[0-9a-f]{32}"));
        assertNotEquals(degrade, token);
        assertEquals(token, adapter.getDeviceToken());
        try (Cursor rows = TokenDbManager.getInstance().getDatabase().rawQuery("SELECT data FROM token", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(token, rows.getString(0));
        }
        String fintech = adapter.getTokenForBiz("mx-fintech");
        assertEquals(fintech, adapter.getTokenForBiz("mx-fintech"));
        assertNotEquals(fintech, adapter.getNewToken());
        assertEquals(adapter.getNewToken(), adapter.getTokenForBiz(""));
    }
}

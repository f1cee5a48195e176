package com.didi.sdk.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import java.io.File;
import java.nio.file.Files;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.config4.MembershipSessionStore;

/**
 * The membership session's values go through BaseStore: they are served from memory, and the disk
 * layer only ever takes encrypted bytes. Here the native encryption library (conceal) is absent, so
 * the encrypted store refuses the write: nothing, in particular no plain text, reaches the files,
 * and a store opened afresh on the same directory (as after a restart) finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseStoreEncryptedDiskTest {

    private static final String DIR = "com.didi.sdk.login.c.j";

    private static String filesText(File dir) throws Exception {
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                text.append(f.isDirectory() ? filesText(f) : new String(Files.readAllBytes(f.toPath()), "ISO-8859-1"));
            }
        }
        return text.toString();
    }

    @Test
    public void theFintechTokenIsServedFromMemoryAndNeverWrittenUnencrypted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MembershipSessionStore.INSTANCE.setFintechToken("tok-77", app);
        assertEquals("tok-77", MembershipSessionStore.INSTANCE.getFintechToken(app));

        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(filesText(new File(app.getFilesDir(), DIR)).contains("tok-77"));
        assertNull(new BaseStore(DIR) { }.get(app, "membership_fintech_token"));

        MembershipSessionStore.INSTANCE.clearFintechToken(app);
        assertEquals("", MembershipSessionStore.INSTANCE.getFintechToken(app));
    }

    @Test
    public void aValuePutWithoutALifetimeStaysInMemory() {
        Application app = RuntimeEnvironment.getApplication();
        BaseStore store = new BaseStore(DIR) { };
        store.putString(app, "plain_key", "v-1");
        assertEquals("v-1", store.get(app, "plain_key"));
    }
}

package com.didichuxing.driver.sdk.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The language start-up job: once the app has started, the system's locale-change broadcast
 * reaches the language manager, which then refreshes the app's language.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemLocaleChangeTest {

    /** The manager keeps the language it was given: start the next test with a new one. */
    @After
    public void forgetTheManager() throws Exception {
        Field instance = LanguageManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theSystemLocaleBroadcastReachesTheLanguageManagerAfterStart() {
        shadowOf(Looper.getMainLooper()).idle();
        boolean heard = false;
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Intent.ACTION_LOCALE_CHANGED))) {
            heard |= receiver.getClass().getName().startsWith(LanguageManager.class.getName());
        }
        assertTrue(heard);
    }

    @Test
    public void aLocalizedContextIsInTheChosenLanguage() {
        LanguageManager.getInstance().changeLanguage("pt-BR");
        Context localized = LanguageManager.getInstance().createLocalizedContext(RuntimeEnvironment.getApplication());
        assertEquals(new Locale("pt", "BR"), localized.getResources().getConfiguration().getLocales().get(0));
    }
}

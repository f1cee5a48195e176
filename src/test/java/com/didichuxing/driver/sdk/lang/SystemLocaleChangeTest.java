package com.didichuxing.driver.sdk.lang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The app keeps the driver's own language when the phone's language changes: the "Language"
 * init job listens for the system's locale-changed broadcast, and the app puts the saved
 * language back on its resources.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemLocaleChangeTest {

    @Test
    public void aSystemLanguageChangeKeepsTheDriversChosenLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        LanguageManager.getInstance().changeLanguage("pt-BR");
        assertEquals("pt", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        Locale locale = app.getResources().getConfiguration().getLocales().get(0);
        assertEquals("pt", locale.getLanguage());
        assertEquals("BR", locale.getCountry());
    }
}

package app.facade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.driver.sdk.storage.Storage;
import com.didiglobal.driver.core.support.util.CityIdUtil;
import com.didiglobal.driver.core.support.locale.LocaleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.TimeZone;

/**
 * The locale facade as ElvishInitializer and the network layer read it: LocaleInfoProxy takes
 * LocaleInfoProviderImpl from the SPI. The locale is the one the start-up job applied; the UTC
 * offset is the current city's when the city lookup stored one, else the device's, in minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleInfoProxyTest {

    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void theAppliedLocaleAndTheCityOffsetComeFirst() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        LocaleManager.getInstance().setLocale("es_419");
        LocaleManager.getInstance().apply();

        LocaleInfoProxy locale = LocaleInfoProxy.getInstance();
        assertEquals("es_419", locale.getLocale());
        assertEquals("Asia/Shanghai", locale.getTimeZone());
        assertEquals("480", locale.getUtcOffset());

        // As the city lookup stores it, in CityIdUtil's own store (the utility outlives a test's
        // preferences, so a fresh store object would not be the one it reads).
        Field store = CityIdUtil.class.getDeclaredField("prefs");
        store.setAccessible(true);
        ((Storage) store.get(CityIdUtil.getInstance())).putString("location_utc_offset", "-360");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-360", locale.getUtcOffset());
    }
}

/*
 * Strings of the driver pages read outside an activity's own context: the application's
 * resources in the language the app is set to (LanguageManager's localized context).
 */
package res;

import android.content.Context;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.lang.LanguageManager;

public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String getString(int resId) {
        Context app = DriverApplication.getInstance();
        Context localized = LanguageManager.getInstance().createLocalizedContext(app);
        return (localized != null ? localized : app).getString(resId);
    }
}

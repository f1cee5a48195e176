/*
 * Opens DFUserProtocolAct through its static start with a GlobalPreContent. The test takes the
 * intent Robolectric recorded and builds the activity from it. It then checks that the page shows
 * the content's title and text, and that the activity's resources use the locale from the
 * OneSdkParam.
 */
package com.didi.security.difaceglobal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.onesdk.OneSdk;
import com.didi.security.difaceglobal.preguide.GlobalPreContent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The face check's agreement page shows the guide's agreement in the run's language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DFUserProtocolActTest {

    /**
     * The default locale is captured before the test runs and restored afterwards, so a change
     * made during the test cannot leak into later tests.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void clear() {
        // The SDK parameters are held statically, so they are cleared for the next test.
        OneSdkManager.setSdkParam(null);
        Locale.setDefault(before);
    }

    @Test
    public void showsTheAgreementInTheRunsLocale() {
        Application app = RuntimeEnvironment.getApplication();
        OneSdk.init(app);
        OneSdkParam param = new OneSdkParam();
        // The locale is given in tag form. The check at the end expects it as language "es" with
        // country "MX".
        param.locale = "es-MX";
        OneSdkManager.setSdkParam(param);
        GlobalPreContent content = new GlobalPreContent();
        content.agreementTitle = "Aviso de privacidad";
        content.agreementContent = "Usamos tu rostro para verificar tu identidad.";

        DFUserProtocolAct.start(app, content);
        // Under Robolectric, start only records the intent. It is taken from the application's
        // queue here so the page can be built from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        DFUserProtocolAct page = Robolectric.buildActivity(DFUserProtocolAct.class, started).setup().get();

        assertEquals("Aviso de privacidad", ((TextView) page.findViewById(R.id.user_agreement_title)).getText().toString());
        assertEquals("Usamos tu rostro para verificar tu identidad.",
                ((TextView) page.findViewById(R.id.user_agreement_contents)).getText().toString());
        // The page's own configuration, not just the process default, must carry the run's locale
        // as its first entry.
        assertEquals(new Locale("es", "MX"), page.getResources().getConfiguration().getLocales().get(0));
    }
}

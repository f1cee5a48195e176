/*
 * Checks two payment entry points against a Robolectric activity. Each one starts its own activity
 * for a result, and the request code it is given comes back unchanged with the recorded intent.
 * The enterprise gate is also checked for following its remote switch.
 */
package payment.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.didi.sdk.global.enterprise.activity.EnterprisePaymentActivity;
import com.didi.sdk.global.paypal.activity.GlobalPayPalDetailActivity;
import com.didichuxing.apollo.sdk.ApolloClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayGatesTest {

    @Test
    public void enterprisePaymentIsOfferedOnlyWhileItsSwitchIsOnAndOpensForAResult() {
        EnterprisePaymentGate gate = new EnterprisePaymentGate();
        // With no toggle set yet, the gate reports unavailable.
        assertFalse(gate.isAvailable());
        ApolloClient.setToggle("global_enterprise_payment", true, null);
        assertTrue(gate.isAvailable());
        // The switch is turned back off before launch, and the page still opens, so launch itself
        // does not consult isAvailable.
        ApolloClient.setToggle("global_enterprise_payment", false, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        gate.launch(host, 99900006);
        // Takes the next activity started for a result, together with its intent and request code.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(EnterprisePaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(99900006, started.requestCode);
    }

    @Test
    public void payPalPayOpensTheDetailPageForAResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PayPalGate().onPay(host, 99900005);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GlobalPayPalDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(99900005, started.requestCode);
    }
}

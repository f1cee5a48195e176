package com.brirara.threeds.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsCodeRetrievalTest {

    private final List<String> heard = new ArrayList<>();
    private final SmsRetrieverReceiver receiver = new SmsRetrieverReceiver(new SmsRetrieverReceiver.SmsListener() {
        @Override
        public void onTimeout() {
            heard.add("timeout");
        }

        @Override
        public void onCodeReceived(String smsCode) {
            heard.add(smsCode);
        }
    });

    private void deliver(int status, String message) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void codeIsTakenFromTheFirstMatchingWording() {
        deliver(CommonStatusCodes.SUCCESS, "Please enter 8812 to confirm your purchase");
        deliver(CommonStatusCodes.SUCCESS, "Your code is 123456");
        deliver(CommonStatusCodes.SUCCESS, "Bank OTP: 4471");
        deliver(CommonStatusCodes.TIMEOUT, null);
        assertEquals("[8812, 123456, 4471, timeout]", heard.toString());
    }

    @Test
    public void withoutPlayServicesNothingListens() {
        Application app = RuntimeEnvironment.getApplication();
        receiver.startListening(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)).isEmpty());
        // stopping what never started is harmless
        receiver.stopListening(app);
    }
}

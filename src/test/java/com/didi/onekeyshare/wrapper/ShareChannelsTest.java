/*
 * Tests the share channels under Robolectric. Each test builds a channel and calls share or
 * matchesPlatform, then checks either the system state left behind (the clipboard or the next
 * started activity) or the callbacks fired. Outcomes records every callback as "kind platformName"
 * in arrival order, so a whole callback history is compared as one list string such as "[complete
 * sms]".
 */
package com.didi.onekeyshare.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import share.callback.ShareCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareChannelsTest {

    /**
     * Keeps callbacks in seen so the list's toString can be compared: no callbacks gives "[]", one
     * SMS completion gives "[complete sms]".
     */
    private static class Outcomes implements ShareCallback {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onComplete(SharePlatform platform) {
            seen.add("complete " + platform.platformName());
        }

        @Override
        public void onError(SharePlatform platform) {
            seen.add("error " + platform.platformName());
        }

        @Override
        public void onCancel(SharePlatform platform) {
            seen.add("cancel " + platform.platformName());
        }
    }

    @Test
    public void copyLinkPutsTheMessageOnTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.smsMessage = "https://share.example/t/1";
        // The callback is null here, so this test also shows that the copy channel finishes
        // without reporting to one.
        new CopyLinkShare().share(context, info, null);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the smsMessage field, read back from the first item of the primary
        // clip.
        assertEquals("https://share.example/t/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void channelsMatchOnlyTheirPlatform() {
        assertTrue(new CopyLinkShare().matchesPlatform(SharePlatform.COPY_LINK_PLATFORM.platformName()));
        assertTrue(new SmsShare().matchesPlatform(SharePlatform.SYSTEM_MESSAGE.platformName()));
        // A channel answers false for another channel's platform name, here FacebookShare given
        // the WhatsApp platform name.
        assertFalse(new FacebookShare().matchesPlatform(SharePlatform.WHATSAPP_PLATFORM.platformName()));
    }

    @Test
    public void smsOpensTheMessageAppForThePhone() {
        // setup() takes the activity through to resumed, and every activity it then starts is
        // recorded by its shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.phone = "5550100";
        info.smsMessage = "see you";
        Outcomes outcomes = new Outcomes();
        new SmsShare().share(activity, info, outcomes);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        // The phone goes into the smsto URI data and the message into the sms_body extra: phone
        // 5550100 gives smsto:5550100.
        assertEquals("smsto:5550100", started.getDataString());
        assertEquals("see you", started.getStringExtra("sms_body"));
        // Completion is reported during share itself under the platform name sms; no result from
        // the started activity is involved.
        assertEquals("[complete sms]", outcomes.seen.toString());
    }

    @Test
    public void appChannelWithoutTheAppFailsAndStartsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.content = "hello";
        Outcomes outcomes = new Outcomes();
        new WhatsAppShare().share(activity, info, outcomes);

        // Robolectric's package manager has no apps installed by default, so nothing is started
        // and the channel reports exactly one error.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals("[error whatsapp]", outcomes.seen.toString());
    }

    @Test
    public void facebookWithoutTheAppStartsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcomes outcomes = new Outcomes();
        new FacebookShare().share(activity, new OneKeyShareInfo(), outcomes);

        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // Unlike WhatsAppShare, FacebookShare reports nothing at all when its app is absent, so an
        // empty history is expected rather than an error.
        assertTrue(outcomes.seen.isEmpty());
    }
}

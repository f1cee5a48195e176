/*
 * Opens the share popup of ShareComponentProxy with a single e-mail channel and taps its first
 * item through the shadow AlertDialog. It then reads the next started activity and the argument
 * passed to the JsCallback. The mail intent must be ACTION_SENDTO with a data string of mailto:,
 * the title as subject, and the content and URL joined by a newline as text. The callback must
 * receive a JSON string with share_result 0 and channel email.
 */
package com.didi.onekeyshare.wrapper;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.api.share.ShareModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import share.ShareComponentProxy;

/*
 * A web page's share menu (the hybrid page's share popup, through the share component) offering
 * e-mail: picking it opens the mail app with the page's title as subject and its text and link as
 * body, and the page hears the share completed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmailShareTest {

    @Test
    public void pickingEMailOpensTheMailAppWithTheSharedPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareModel model = new ShareModel();
        // A fresh list holding only the shareEmail entry, so e-mail is the only channel offered
        // and is item 0 in the dialog.
        model.channelModels = new ArrayList<>();
        ShareModel.ChannelModel email = new ShareModel.ChannelModel();
        email.type = "shareEmail";
        email.data = new ShareModel.ChannelData();
        email.data.share_title = "Ride with me";
        email.data.share_content = "Get a discount on your first trip";
        email.data.share_url = "https://share.example/invite/7";
        model.channelModels.add(email);
        final List<String> page = new ArrayList<>();
        // Made with a null first argument and the id "1". onCallback is overridden to keep args[0]
        // as text and do nothing else.
        JsCallback callback = new JsCallback(null, "1") {
            @Override
            public void onCallback(Object... args) {
                page.add(args[0].toString());
            }
        };

        ShareComponentProxy.getInstance().showSharePopupMenuWithCallback(activity, model, callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks item 0 of the most recent alert dialog, which is the popup just shown.
        Shadows.shadowOf(dialog).clickOnItem(0);
        // Idles the main looper so any work posted by the item click has run before the intent and
        // callback are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent mail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Ride with me", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the content, a newline, then the URL.
        assertEquals("Get a discount on your first trip\nhttps://share.example/invite/7", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The first callback's argument is parsed as JSON; share_result 0 marks a completed share.
        JSONObject result = new JSONObject(page.get(0));
        assertEquals(0, result.getInt("share_result"));
        assertEquals("email", result.getString("channel"));
    }
}

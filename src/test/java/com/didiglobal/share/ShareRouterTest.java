/*
 * Checks that the share popup built from a ShareModel lists only some of the given channels, and
 * that cancelling it sends a JSON result to the page's JsCallback. A small JsCallback subclass
 * records each reply, and a helper builds channel models of a given type and title.
 */
package com.didiglobal.share;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareRouterTest {

    /**
     * Records the router's replies in arrival order, keeping only each call's first argument in
     * its toString form so a JSON reply can be parsed again.
     */
    private static class PageCallback extends JsCallback {
        final List<String> results = new ArrayList<>();

        PageCallback() {
            super(null, "1");
        }

        @Override
        public void onCallback(Object... args) {
            results.add(args[0].toString());
        }
    }

    private static ShareModel.ChannelModel channel(String type, String title) {
        ShareModel.ChannelModel channel = new ShareModel.ChannelModel();
        channel.type = type;
        channel.data = new ShareModel.ChannelData();
        channel.data.share_title = title;
        return channel;
    }

    @Test
    public void popupListsKnownChannelsAndReportsACancelToThePage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareModel model = new ShareModel();
        model.channelModels = new ArrayList<>();
        model.channelModels.add(channel("shareFacebook", "a"));
        model.channelModels.add(channel("shareFoo", "b"));
        model.channelModels.add(channel("copyLink", "c"));
        PageCallback page = new PageCallback();

        new ShareRouter().showSharePopupMenuWithCallback(activity, model, page);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Three channels go in and two rows come out, so one channel type is left off the list.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        dialog.cancel();
        // Runs pending main-looper tasks so any reply posted by the cancel has reached the page
        // before results is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        JSONObject result = new JSONObject(page.results.get(0));
        // A cancel is reported as share_result 2, and since no row was picked the channel is
        // unknown.
        assertEquals(2, result.getInt("share_result"));
        assertEquals("unknown", result.getString("channel"));
    }
}

/*
 * Opens IMAddCommonWordDialog twice with different extras and listens on the default EventBus for
 * IMAddCustomWordEvent, so each word the dialog posts lands in added. The first dialog, type 2 at
 * index 1, posts at once when confirmed. The second, type 1 with a local picture, must upload
 * first. With no IM server that upload fails after a delay, so the test polls until the failure
 * toast appears.
 */
package com.didi.beatles.im.views.dialog.addWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.event.IMAddCustomWordEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The common quick-word dialog: a titled word is posted as title###content; a picture upload fails. */
@RunWith(RobolectricTestRunner.class)
public class CommonWordPresenterTest {

    /**
     * Filled by onWordAdded. The default EventBus delivers on the posting thread, so a word is
     * here as soon as the confirm click returns.
     */
    private final List<IMAddCommonWordDialog.CustomWord> added = new ArrayList<>();

    @Subscribe
    public void onWordAdded(IMAddCustomWordEvent event) {
        added.add(event.word);
    }

    private static IMAddCommonWordDialog open(Intent intent) {
        return Robolectric.buildActivity(IMAddCommonWordDialog.class, intent).setup().get();
    }

    @Test
    public void titledWordIsPostedAndAPictureWordWaitsForItsUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IMContextInfoHelper.init(app);
        EventBus.getDefault().register(this);
        try {
            IMAddCommonWordDialog titled = open(new Intent(app, IMAddCommonWordDialog.class)
                    .putExtra(IMAddCommonWordDialog.EXTRA_DIALOG_TYPE, 2)
                    .putExtra(IMAddCommonWordDialog.EXTRA_CUSTOM_WORD_INDEX, 1));
            TextView title = titled.findViewById(R.id.im_add_common_word_title_et);
            // Index 1 shows as the second custom word in the prefilled title.
            assertEquals("Custom word 2", title.getText().toString());
            ((TextView) titled.findViewById(R.id.im_add_common_word_et)).setText("  Hello ");
            titled.findViewById(R.id.im_add_common_word_confirm_btn).performClick();
            assertEquals(1, added.size());
            // The content is trimmed from "  Hello " to "Hello" and joined to the title with ###.
            assertEquals(title.getText() + "###Hello", added.get(0).content);

            // a local picture must be uploaded first; no IM server: the upload fails and the page stays
            IMAddCommonWordDialog photo = open(new Intent(app, IMAddCommonWordDialog.class)
                    .putExtra(IMAddCommonWordDialog.EXTRA_DIALOG_TYPE, 1)
                    .putExtra(IMAddCommonWordDialog.EXTRA_PHOTO_ENABLE, 1)
                    .putExtra(IMAddCommonWordDialog.EXTRA_IMAGE_PATH, "/sdcard/p.png")
                    .putExtra(IMAddCommonWordDialog.EXTRA_RESOURCE_KEY, "k1"));
            photo.findViewById(R.id.im_add_common_word_confirm_btn).performClick();
            String failed = app.getString(R.string.bts_im_no_network);
            // Up to 50 rounds of 20 ms, about one second, each idling the main looper so a result
            // posted from the upload can arrive. The loop stops as soon as the toast matches.
            for (int i = 0; i < 50 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            // Still one word, because the failed upload posts nothing.
            assertEquals(1, added.size());
            assertFalse(photo.isFinishing());
            assertTrue(titled.isFinishing());
        } finally {
            // Unregistering in finally keeps this instance off the shared default bus for later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Opens IMAddCommonWordDialog with word source 3 and listens on the default EventBus for the word
 * it posts. Blank text is refused by a toast, with nothing posted and the dialog left open. Real
 * text is posted trimmed, together with its source, and the dialog finishes.
 */
package com.didi.beatles.im.views.dialog.addWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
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

/** Adding a quick-reply word of one's own: a blank word is refused, a word is posted trimmed. */
@RunWith(RobolectricTestRunner.class)
public class GlobalWordPresenterTest {

    private final List<IMAddCommonWordDialog.CustomWord> added = new ArrayList<>();

    @Subscribe
    public void onWordAdded(IMAddCustomWordEvent event) {
        added.add(event.word);
    }

    @Test
    public void aBlankWordIsRefusedAndAWordIsPostedTrimmed() {
        Application app = RuntimeEnvironment.getApplication();
        IMContextInfoHelper.init(app);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(app, IMAddCommonWordDialog.class).putExtra(IMAddCommonWordDialog.EXTRA_WORD_SOURCE, 3);
            IMAddCommonWordDialog dialog = Robolectric.buildActivity(IMAddCommonWordDialog.class, intent).setup().get();
            TextView edit = dialog.findViewById(R.id.im_add_common_word_et);
            TextView count = dialog.findViewById(R.id.im_word_count);
            TextView confirm = dialog.findViewById(R.id.im_add_common_word_confirm_btn);
            // The counter's limit is 60 characters.
            assertEquals("0/60", count.getText().toString());

            edit.setText("   ");
            // Confirm stays enabled for blank text, because the check happens on click.
            assertTrue(confirm.isEnabled());
            confirm.performClick();
            assertEquals(app.getString(R.string.im_content_cant_null), ShadowToast.getTextOfLatestToast());
            assertTrue(added.isEmpty());
            assertFalse(dialog.isFinishing());

            edit.setText(" On my way ");
            // The counter counts the raw text, both spaces included: 1 + 9 + 1 = 11.
            assertEquals("11/60", count.getText().toString());
            confirm.performClick();
            assertEquals(1, added.size());
            assertEquals("On my way", added.get(0).content);
            // The source extra from the intent travels with the posted word.
            assertEquals(3, added.get(0).source);
            assertTrue(dialog.isFinishing());
        } finally {
            // Unregistering in finally keeps this instance off the shared default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}

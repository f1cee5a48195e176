/*
 * Drives DocumentCardAdapter with two cards parsed by Gson and reads each row's action label. A
 * row shows "take photo" until its card is passed to addSelectedCard, and then only that row shows
 * "retake photo". The card passed back is a serialized copy, so the marking cannot depend on
 * object identity. The click listener still receives the adapter's own instance from the parsed
 * list. Each row is fetched through getView with a null convertView, so no earlier row is reused.
 */
package com.didi.security.difaceglobal.appeal.mexico.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.security.difaceglobal.appeal.mexico.model.DocumentCardsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The face-check appeal's document list: a card reads "retake" once its photo came back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentCardAdapterTest {

    /**
     * Card 0 is INE and card 1 is Passport; Gson leaves any DocumentCardsBean field not named here
     * at its default.
     */
    private static final String CARDS = "[{\"docName\":\"INE\",\"docDesc\":\"Voter card\",\"docPicDemo\":\"d1\",\"requirement\":\"front\"},"
            + "{\"docName\":\"Passport\",\"docDesc\":\"Photo page\",\"docPicDemo\":\"d2\",\"requirement\":\"open\"}]";

    /**
     * Builds the row at position under parent and returns the text of its take-photo view, which
     * is where the action label appears.
     */
    private static String action(DocumentCardAdapter adapter, FrameLayout parent, int position) {
        View row = adapter.getView(position, null, parent);
        return ((TextView) row.findViewById(com.didi.security.difaceglobal.R.id.iv_doc_type_take_photo)).getText().toString();
    }

    @Test
    public void aCardReturnedFromThePhotoPageIsMarkedAndARowTapHandsBackItsCard() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The anonymous TypeToken subclass keeps the generic List<DocumentCardsBean> type past
        // erasure, so Gson builds beans rather than maps.
        List<DocumentCardsBean> cards = new Gson().fromJson(CARDS, new TypeToken<List<DocumentCardsBean>>() { }.getType());
        DocumentCardAdapter adapter = new DocumentCardAdapter(activity);
        adapter.setItems(cards, true);
        // Expected labels are read from resources, so the assertions hold for whatever locale the
        // run uses.
        String take = activity.getString(com.didi.security.difaceglobal.R.string.df_take_photo);
        String retake = activity.getString(com.didi.security.difaceglobal.R.string.df_retake_photo);
        assertEquals(take, action(adapter, parent, 0));

        // The card comes back from the photo page as a Serializable extra: a copy, not the same object.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A round trip through Java serialization gives an object with equal fields but a
        // different identity, as an Intent extra would; DocumentCardsBean must be Serializable for
        // this to work.
        new ObjectOutputStream(bytes).writeObject(cards.get(1));
        DocumentCardsBean returned = (DocumentCardsBean) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        adapter.addSelectedCard(returned);
        // Passing card 1 leaves row 0 with the take label and switches only row 1.
        assertEquals(take, action(adapter, parent, 0));
        assertEquals(retake, action(adapter, parent, 1));

        List<DocumentCardsBean> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((view, position, item) -> tapped.add(item));
        // A row built after the listener is set must report its click together with that
        // position's card.
        adapter.getView(0, null, parent).performClick();
        assertEquals(1, tapped.size());
        // assertSame: the listener gets the exact object from the Gson list, not the serialized
        // copy.
        assertSame(cards.get(0), tapped.get(0));
    }
}

/*
 * Binds notice JSON to one IMSystemPicGuideView and checks what each field shows. The block's from
 * and to fill two text views, each btnGroup entry becomes a button in the link row, and content
 * that is not JSON hides the title. The second test rebinds the same card to show that a colour
 * the card does not apply leaves the default title colour. It also shows that a notice without
 * buttons hides the row and divider left from the earlier binding.
 */
package com.didi.beatles.im.views.messageCard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.style.custom.IMCustomContext;
import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.module.entity.IMSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMSystemPicGuideViewTest {

    @Test
    public void noticeCardShowsItsRouteAndOneButtonPerEntryAndFallsBackToAnEmptyCard() {
        Application app = RuntimeEnvironment.getApplication();
        IMContextInfoHelper.init(app);
        IMSystemPicGuideView card = new IMSystemPicGuideView(app, 0, new MessageAdapter(new IMCustomContext(new IMSession())));
        IMMessage msg = new IMMessage();
        msg.setContent("{\"title\":\"Trip changed\",\"format_type\":2,\"block\":{\"from\":\"Airport\",\"to\":\"Centre\"},"
                + "\"btnGroup\":[{\"content\":\"Call\"},{\"content\":\"Help\"}]}");
        card.setMessage(msg);
        // The block's from and to fill the two route texts.
        assertEquals("Airport", ((TextView) card.findViewById(R.id.im_system_pic_guide_message_text)).getText().toString());
        assertEquals("Centre", ((TextView) card.findViewById(R.id.im_system_pic_guide_message_text_to)).getText().toString());
        // two buttons with one separator between them
        assertEquals(3, ((LinearLayout) card.findViewById(R.id.im_system_pic_guide_message_link_linear)).getChildCount());

        msg.setContent("not json");
        // The same card and message are reused, so this also shows that a failed parse does not
        // leave the earlier title visible.
        card.setMessage(msg);
        assertEquals(View.GONE, card.findViewById(R.id.im_system_pic_guide_message_title).getVisibility());
    }

    @Test
    public void aShortTitleColorKeepsTheDefaultColorAndACardWithoutButtonsHidesTheEarlierOnes() {
        Application app = RuntimeEnvironment.getApplication();
        IMContextInfoHelper.init(app);
        IMSystemPicGuideView card = new IMSystemPicGuideView(app, 0, new MessageAdapter(new IMCustomContext(new IMSession())));
        IMMessage msg = new IMMessage();
        msg.setContent("{\"title\":\"Trip changed\",\"btnGroup\":[{\"content\":\"Call\"}]}");
        card.setMessage(msg);
        assertEquals(View.VISIBLE, card.findViewById(R.id.im_system_pic_guide_message_link_linear).getVisibility());

        // the same card bound again to a notice with a three-digit colour and no buttons
        msg.setContent("{\"title\":\"Trip changed\",\"tcolor\":\"#F60\"}");
        // The colour "#F60" has three hex digits, and the title is expected to keep the colour
        // from im_color_sys_msg_title.
        card.setMessage(msg);
        assertEquals(app.getColor(R.color.im_color_sys_msg_title),
                ((TextView) card.findViewById(R.id.im_system_pic_guide_message_title)).getCurrentTextColor());
        // With no btnGroup, the row shown by the first binding is hidden again, and its divider
        // with it.
        assertEquals(View.GONE, card.findViewById(R.id.im_system_pic_guide_message_link_linear).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.divider).getVisibility());
    }
}

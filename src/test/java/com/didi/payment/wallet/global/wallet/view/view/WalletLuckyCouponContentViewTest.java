/*
 * Builds a WalletLuckyCouponContentView in a real Activity, feeds it pop-up data parsed with Gson,
 * and inspects the corner tag and the laid-out line rows. The two lines differ on purpose: the
 * first has a real title and an empty icon list, the second a blank title and one icon.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.home.R;
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The lucky-coupon content block: the corner tag shows the pop-up's corner text; a line shows its
 * title only when the title has words, and its icon strip only when it says it has icons and
 * names some.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletLuckyCouponContentViewTest {

    @Test
    public void linesShowOnlyTheTitlesAndIconsTheyHave() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletLuckyCouponContentView view = new WalletLuckyCouponContentView(activity);
        // The fixed 1080 by 1920 size gives the RecyclerView room to lay out both lines, so
        // getChildCount below counts them.
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 1920));
        view.setData(new Gson().fromJson("{\"cornerText\":\"NEW\",\"subTitleArea\":["
                + "{\"richText\":{\"text\":\"10% off your next ride\"},\"hasIcon\":true,\"iconList\":[]},"
                + "{\"richText\":{\"text\":\"  \"},\"hasIcon\":true,\"iconList\":[\"https://icons.example/a.png\"]}]}",
                WalletPopUpWindowResp.Data.class));
        // Runs the posted layout pass so the line rows exist before they are read.
        ShadowLooper.idleMainLooper();

        TextView tag = view.findViewById(R.id.tv_lucky_coupon_content_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("NEW", tag.getText().toString());
        RecyclerView lines = view.findViewById(R.id.rv_lucky_coupon_content_lines);
        // Two entries in subTitleArea give two line rows.
        assertEquals(2, lines.getChildCount());
        View first = lines.getChildAt(0);
        // First line: hasIcon is true but iconList is empty, so the title shows and the icon strip
        // is hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_fin_title).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.rv_lucky_coupon_content_icons).getVisibility());
        View second = lines.getChildAt(1);
        // Second line: a title of two spaces counts as empty and is hidden, while its one icon
        // makes the strip show.
        assertEquals(View.GONE, second.findViewById(R.id.tv_fin_title).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.rv_lucky_coupon_content_icons).getVisibility());
    }
}

/*
 * Binds WalletTopUpChannelAdapter rows directly, without a RecyclerView, to check how each channel
 * sets row visibility. channel builds a ChannelBean with a name, a description and
 * statusInfo.status. The test creates one holder and binds two channels into it in turn, the way a
 * recycled row is reused.
 */
package com.didi.payment.wallet.global.wallet.view.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.payment.base.adapter.BaseViewHolder;
import com.didi.payment.wallet.global.model.resp.WalletTopUpChannelResp;
import com.didi.payment.wallet_cashier.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * Top-up channel rows (FastAdapter): a channel that can't be used is masked and has no arrow; an
 * empty description is hidden, and a reused row drops the last channel's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpChannelRowTest {

    /**
     * statusInfo is always set here, so only name, desc and status vary between channels.
     */
    private static WalletTopUpChannelResp.ChannelBean channel(String name, String desc, int status) {
        WalletTopUpChannelResp.ChannelBean bean = new WalletTopUpChannelResp.ChannelBean();
        bean.name = name;
        bean.desc = desc;
        bean.statusInfo = new WalletTopUpChannelResp.StatusInfo();
        bean.statusInfo.status = status;
        return bean;
    }

    @Test
    public void aBlockedChannelIsMaskedAndAReusedRowDropsOldTexts() {
        WalletTopUpChannelAdapter adapter = new WalletTopUpChannelAdapter();
        adapter.setData(Arrays.asList(channel("Boleto", "1 day", 0), channel("TED", null, 1)));
        // The FrameLayout only serves as a parent for inflating the row layout; it is never shown.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // One holder, created for position 0's view type, serves both binds.
        BaseViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));

        adapter.onBindViewHolder(row, 0);
        assertEquals("Boleto", ((TextView) row.findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_channel_desc).getVisibility());
        // Status 0 gives no mask and a visible arrow.
        assertEquals(View.GONE, row.findViewById(R.id.view_shadow).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_arrow).getVisibility());

        // Rebinding with TED (status 1, null desc) hides the description, shows the mask and hides
        // the arrow, undoing what the Boleto bind set.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.findViewById(R.id.tv_channel_desc).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_shadow).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_arrow).getVisibility());
    }
}

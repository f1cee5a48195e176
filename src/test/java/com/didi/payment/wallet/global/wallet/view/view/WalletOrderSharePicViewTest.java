package com.didi.payment.wallet.global.wallet.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.payment.wallet.global.wallet.contract.WalletOrderSharePicContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * The order share picture is drawn only with an adapter, and its reward block (title and rows)
 * only when the order has rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletOrderSharePicViewTest {

    private static class Order implements WalletOrderSharePicContract.WalletOrderSharePicAdapter {
        final int rewards;
        final List<String> asked = new ArrayList<>();

        Order(int rewards) { this.rewards = rewards; }

        private View row(ViewGroup parent, String text) {
            TextView v = new TextView(parent.getContext());
            v.setText(text);
            return v;
        }

        @Override public String getTitle() { return "Paid"; }
        @Override public int getTitleColorId() { return 0; }
        @Override public String getSubTitle() { return ""; }
        @Override public int getSubTitleColorId() { return 0; }
        @Override public int getSubTitleBgColorId() { return 0; }
        @Override public int getStatusImg() { return 0; }
        @Override public String getSymbol() { return "R$"; }
        @Override public String getPrice() { return "10,00"; }
        @Override public String getBannerText() { return "Share"; }
        @Override public String getRechargementTitle() { return "Top-up"; }
        @Override public int getRechargementItemCount() { return 1; }
        @Override public View getRechargeItemView(ViewGroup parent, int index) { return row(parent, "amount"); }
        @Override public String getPayeementTitle() { return "Payment"; }
        @Override public int getPayeementItemCount() { return 1; }
        @Override public View getPayeeItemView(ViewGroup parent, int index) { return row(parent, "pix"); }
        @Override public String getRewardTitle() { asked.add("rewardTitle"); return "Rewards"; }
        @Override public int getRewardItemCount() { return rewards; }
        @Override public View getRewardItemView(ViewGroup parent, int index) { asked.add("reward" + index); return row(parent, "cashback"); }
    }

    @Test
    public void theRewardBlockIsDrawnOnlyForOrdersWithRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletOrderSharePicView view = new WalletOrderSharePicView(activity);
        assertNull(view.createSharePic());

        Order plain = new Order(0);
        view.setAdapter(plain);
        Bitmap picture = view.createSharePic();
        assertNotNull(picture);
        assertEquals(0, plain.asked.size());

        Order rewarded = new Order(2);
        view.setAdapter(rewarded);
        assertNotNull(view.createSharePic());
        assertEquals(List.of("rewardTitle", "reward0", "reward1"), rewarded.asked);
    }
}

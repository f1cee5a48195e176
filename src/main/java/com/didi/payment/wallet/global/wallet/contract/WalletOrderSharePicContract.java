/*
 * The order share picture: the view (WalletOrderSharePicView) draws the order summary that an
 * adapter supplies (texts, colours, status icon and the recharge, payment and reward rows) into a
 * bitmap for sharing.
 */
package com.didi.payment.wallet.global.wallet.contract;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public interface WalletOrderSharePicContract {

    interface View {
        /** The picture, or null without an adapter. */
        Bitmap createSharePic();

        void setAdapter(WalletOrderSharePicAdapter adapter);
    }

    /** Colour and image ids of 0 mean "none"; a null row view leaves that row out. */
    interface WalletOrderSharePicAdapter {
        String getTitle();

        int getTitleColorId();

        String getSubTitle();

        int getSubTitleColorId();

        int getSubTitleBgColorId();

        int getStatusImg();

        String getSymbol();

        String getPrice();

        String getBannerText();

        String getRechargementTitle();

        int getRechargementItemCount();

        android.view.View getRechargeItemView(ViewGroup parent, int index);

        String getPayeementTitle();

        int getPayeementItemCount();

        android.view.View getPayeeItemView(ViewGroup parent, int index);

        String getRewardTitle();

        int getRewardItemCount();

        android.view.View getRewardItemView(ViewGroup parent, int index);
    }
}

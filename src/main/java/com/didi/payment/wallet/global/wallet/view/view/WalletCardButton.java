/*
 * Styles a text button for the wallet card from a numeric status given to updateStatus, which
 * picks one of three private style methods. Each style method sets the background, text colour,
 * horizontal padding and left icon together, so a new status fully replaces the previous look.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.didi.payment.base.utils.UIUtil;
import com.didi.payment.home.R;

public class WalletCardButton extends AppCompatTextView {
    public WalletCardButton(Context context) {
        super(context);
    }

    public WalletCardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletCardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //显示 Top up 样式
    private void showTopUpStyle() {
        // Only this style shows a left icon, so the 10dp side padding plus a 5dp icon gap keeps
        // the text clear of it.
        setBackgroundDrawable(getResources().getDrawable(R.drawable.wallet_account_card_orange_btn_bg));
        setTextColor(getResources().getColor(com.didi.payment.base.core.R.color.pay_base_black));
        setPadding(UIUtil.dip2px(getContext(), 10),0,UIUtil.dip2px(getContext(), 10),0);
        setCompoundDrawablesWithIntrinsicBounds(com.didi.payment.wallet.R.drawable.wallet_top_up, 0, 0, 0);
        setCompoundDrawablePadding(UIUtil.dip2px(getContext(), 5));
    }

    //显示 Sign up 样式
    private void showSignUpStyle() {
        setBackgroundDrawable(getResources().getDrawable(R.drawable.wallet_account_card_orange_btn_bg));
        setTextColor(getResources().getColor(com.didi.payment.base.core.R.color.pay_base_black));
        // Clears any icon an earlier top-up style left behind, then widens the side padding to
        // 43dp because no icon takes up room.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setPadding(UIUtil.dip2px(getContext(), 43),0,UIUtil.dip2px(getContext(), 43),0);
    }

    //显示 Try again 样式
    private void showTryAgainStyle() {
        setBackgroundDrawable(getResources().getDrawable(R.drawable.wallet_account_card_white_btn_bg));
        setTextColor(getResources().getColor(R.color.white));
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setPadding(UIUtil.dip2px(getContext(), 15),0,UIUtil.dip2px(getContext(), 15),0);
    }

    //刷新状态
    public void updateStatus(int status) {
        // Statuses 2 and 3 share the try-again look, and a value outside 0 to 3 matches no case
        // and keeps the current style.
        switch (status) {
            case 2:
            case 3:
                showTryAgainStyle();
                break;
            case 0:
                showSignUpStyle();
                break;
            case 1:
                showTopUpStyle();
                break;
        }
    }
}

/*
 * Shows a titled list of introduction lines and hides itself when there are none. Child views are
 * looked up once inflation finishes, and each updateContent call rebuilds the list with one
 * inflated row per string.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.payment.wallet_cashier.R;

import java.util.List;

public class WalletBalanceIntroductionView extends LinearLayout{

    private TextView tvIntroductionTitle;

    private LinearLayout lLIntroductionList;


    public WalletBalanceIntroductionView(Context context) {
        this(context,null);
    }

    public WalletBalanceIntroductionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WalletBalanceIntroductionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(){
        tvIntroductionTitle = findViewById(R.id.tv_introduction_title);
        lLIntroductionList = findViewById(R.id.ll_introduction_list);
        tvIntroductionTitle.setText("");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById finds children only after XML inflation, so this view must come from a
        // layout; built with the constructors alone, both fields stay null.
        initView();
    }

    public void updateContent(String title, List<String> model){
        // A null or empty list only sets GONE, leaving the previous title and rows in place.
        if(model!=null&&model.size()>0){
            setVisibility(View.VISIBLE);
            tvIntroductionTitle.setText(title);
            // Clearing first stops repeated calls from stacking rows: three strings, then two,
            // leaves two rows.
            lLIntroductionList.removeAllViews();
            for (String str : model){
                // Passing the parent with attachToRoot false gives the row layout params from
                // lLIntroductionList, while addView attaches it.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.wallet_global_new_balance_introduction_item,lLIntroductionList,false);
                TextView tvNotificationItem = itemView.findViewById(R.id.tv_notification_item);
                tvNotificationItem.setText(str);
                lLIntroductionList.addView(itemView);
            }
        }else{
            setVisibility(View.GONE);
        }
    }
}

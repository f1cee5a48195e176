/*
 * Shows a titled two-column grid of finance service entries taken from a FinanceSection. init
 * inflates the layout and connects a RecyclerView to a WalletFinancialServiceEnterAdapter that
 * reports clicks back to this view. updateContent keeps only the enabled entries and hands them to
 * the adapter, and onFinanceItemClick forwards each click to mListener.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.home.R;
import com.didi.payment.wallet.global.model.resp.WalletPageQueryResp;
import com.didi.payment.wallet.global.wallet.view.adapter.WalletFinancialServiceEnterAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletFinancialServiceSectionView extends WalletAbsSectionView<WalletPageQueryResp.FinanceSection, IWalletMainListEventListener> implements WalletFinancialServiceEnterAdapter.FinanceItemClickListener {
    private WalletFinancialServiceEnterAdapter mAdapter;
    private RecyclerView                       mRecyclerView;
    private TextView                           mTitleTv;

    public WalletFinancialServiceSectionView(Context context) {
        super(context);
    }

    public WalletFinancialServiceSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletFinancialServiceSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wallet_consume_enter_section, this, true);
        mTitleTv = findViewById(R.id.wallet_consume_enter_title);
        mRecyclerView = findViewById(R.id.wallet_consume_enter_rl);
        mAdapter = new WalletFinancialServiceEnterAdapter(context, this);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Turns off nested scrolling so the grid does not take part in nested scrolling with a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void updateContent(WalletPageQueryResp.FinanceSection content) {
        // A null section, a null list or an empty list hides the section without changing the
        // title or the adapter's data.
        if (content == null || content.entryList == null || content.entryList.isEmpty()) {
            setVisibility(GONE);
        } else {
            // Copies only the enabled entries into a new list and leaves content.entryList
            // untouched, so three entries with one disabled give the adapter two items.
            List<WalletPageQueryResp.FinanceItem> itemList = new ArrayList<>();
            for (WalletPageQueryResp.FinanceItem financeItem : content.entryList) {
                if (financeItem.enabled){
                    itemList.add(financeItem);
                }
            }
            // If every entry is disabled, the section is hidden just as it is for an empty list.
            if (itemList.isEmpty()) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                mTitleTv.setText(content.title);
                mAdapter.setData(itemList);
            }
        }
    }

    @Override
    public void onFinanceItemClick(WalletPageQueryResp.FinanceItem item) {
        // A click that arrives before a listener is set is dropped.
        if (mListener != null) {
            mListener.onFinanceItemClick(item);
        }
    }
}

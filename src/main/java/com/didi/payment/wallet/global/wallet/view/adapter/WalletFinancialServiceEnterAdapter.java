/*
 * The financial services grid of the wallet payment-method page: one cell a FinanceItem, with its
 * icon, title and tag (hidden when empty). A tap on a cell goes to the FinanceItemClickListener.
 */
package com.didi.payment.wallet.global.wallet.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.base.utils.GlideUtils;
import com.didi.payment.home.R;
import com.didi.payment.wallet.global.model.resp.WalletPageQueryResp;

import java.util.ArrayList;
import java.util.List;

public class WalletFinancialServiceEnterAdapter extends RecyclerView.Adapter<WalletFinancialServiceEnterAdapter.ItemHolder> {

    public interface FinanceItemClickListener {
        void onFinanceItemClick(WalletPageQueryResp.FinanceItem item);
    }

    private final Context mContext;
    private final FinanceItemClickListener mListener;
    /**
     * A copy the adapter owns: setData clears it and copies in the caller's items, so later
     * changes to the caller's list reach the grid only through another setData call.
     */
    private final List<WalletPageQueryResp.FinanceItem> mItems = new ArrayList<>();

    public WalletFinancialServiceEnterAdapter(Context context, FinanceItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<WalletPageQueryResp.FinanceItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the cell the grid's layout params,
        // while the RecyclerView adds the view itself.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.wallet_finance_service_enter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Holders are reused across positions, so every field is set again here, including the
        // tag's visibility.
        WalletPageQueryResp.FinanceItem item = mItems.get(position);
        GlideUtils.with2load2into(mContext, item.iconUrl, holder.icon);
        holder.title.setText(item.title);
        // Both branches are needed: without the GONE branch, a recycled cell whose earlier item
        // had a tag would keep showing that old tag.
        if (TextUtils.isEmpty(item.tag)) {
            holder.tag.setVisibility(View.GONE);
        } else {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(item.tag);
        }
        // The click listener is set again on each bind, so a reused cell reports its current item
        // and not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            // With no listener, taps do nothing.
            if (mListener != null) {
                mListener.onFinanceItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView tag;

        ItemHolder(View itemView) {
            super(itemView);
            // The three views are found once per cell here, not on each bind.
            icon = itemView.findViewById(R.id.iv_finance_item_icon);
            title = itemView.findViewById(R.id.tv_finance_item_title);
            tag = itemView.findViewById(R.id.tv_finance_item_tag);
        }
    }
}

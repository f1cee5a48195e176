/*
 * Binds each balance account from a page response to a card showing the currency symbol, the
 * amount and a transaction detail link. updateData replaces the whole list and redraws.
 * onCreateViewHolder inflates one card layout per holder, and bind fills that card from the
 * account at its position. Taps on the detail link go to the single listener set by the owner,
 * along with that account's BalanceDetail and position.
 */
package com.didi.sdk.global.balance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.global.balance.model.bean.BalanceAccount;
import com.didi.sdk.global.balance.model.bean.BalanceDetail;
import com.didi.sdk.global.balance.model.bean.BalancePageResponse;
import com.didi.sdk.payment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额卡片轮播适配器
 */
@Deprecated
public class GlobalBalanceCardAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list of accounts. It is never null and starts empty, so getItemCount is 0
     * before the first update.
     */
    private List<BalanceAccount> balanceAccounts = new ArrayList<>();
    private DetailClickListener detailClickListener;
    private Context context;

    public GlobalBalanceCardAdapter(Context context) {
        this.context = context;
    }

    public void updateData(BalancePageResponse balancePageResponse) {
        // Clearing first means each response fully replaces the old cards instead of adding to
        // them. data.allEntries must be non-null, which the activity checks before calling.
        balanceAccounts.clear();
        balanceAccounts.addAll(balancePageResponse.data.allEntries);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return balanceAccounts.size();
    }

    public void setDetailClickListener(DetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public interface DetailClickListener {
        public void onDetailClick(BalanceDetail detail, int position);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        private TextView symbolView;
        private TextView valueView;
        private TextView transDetailView;

        public CardViewHolder(View itemView) {
            super(itemView);
            symbolView = itemView.findViewById(R.id.tv_balance_symbol);
            valueView = itemView.findViewById(R.id.tv_balance_value);
            transDetailView = itemView.findViewById(R.id.tv_balance_trans_detail);
        }


        public void bind(final int position) {
            final BalanceAccount account = balanceAccounts.get(position);
            final BalanceDetail detail = account.balanceDetail;
            // An account without a balanceDetail has its symbol and amount cleared and its detail
            // link hidden, and skips the rest of binding.
            if (detail == null) {
                symbolView.setText("");
                valueView.setText("");
                transDetailView.setVisibility(View.GONE);
                return;
            }
            transDetailView.setVisibility(View.VISIBLE);

            symbolView.setText(detail.currencySymbol);
            // The enabled state of the symbol and amount follows account.isActive, so inactive
            // accounts are drawn with the views' disabled state.
            symbolView.setEnabled(account.isActive);
            valueView.setText(detail.value);
            valueView.setEnabled(account.isActive);

            // An empty description leaves whatever text the view already holds.
            if (!TextUtils.isEmpty(detail.transDetailDesc)) {
                transDetailView.setText(detail.transDetailDesc);
            }
            transDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps. With no listener set, the tap is ignored.
                    if (detailClickListener != null) {
                        detailClickListener.onDetailClick(detail, position);
                    }
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only CardViewHolder is ever created by this adapter, so this check always passes here.
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).bind(position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.one_payment_v_global_balance_cardview, parent, false);
        return new CardViewHolder(itemView);
    }
}

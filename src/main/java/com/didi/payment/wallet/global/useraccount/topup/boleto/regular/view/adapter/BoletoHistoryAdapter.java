/*
 * The rows of the boleto history page: each boleto's amount, expiry and status (paid, unpaid or
 * expired, unpaid in its own colour), or one empty row when there is no boleto. A tap on a boleto
 * reaches the page's OnItemClickListener with the row's position, which getItem turns back into
 * the boleto.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoResp;
import com.didi.payment.wallet_cashier.R;

import java.util.List;

/**
 * When the list is empty, the count is 1 and position 0 is the empty row, not a boleto. The click
 * listener is set only on boleto rows, so only positions of real boletos reach the page's
 * OnItemClickListener.
 */
public class BoletoHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_BOLETO = 1;

    /**
     * Kept to turn a tapped row view back into its current adapter position.
     */
    private final RecyclerView mRecyclerView;
    private final Context mContext;
    /**
     * This is the caller's own list. addItemList adds into it directly, and no member removes
     * anything from it.
     */
    private final List<WalletBoletoResp> mItems;
    private final AdapterView.OnItemClickListener mListener;

    public BoletoHistoryAdapter(RecyclerView recyclerView, Context context, List<WalletBoletoResp> items, AdapterView.OnItemClickListener listener) {
        mRecyclerView = recyclerView;
        mContext = context;
        mItems = items;
        mListener = listener;
    }

    /**
     * A null list is ignored. Adding 3 boletos to an empty list changes the count from 1 to 3, and
     * the empty row is replaced through a full notifyDataSetChanged.
     */
    public void addItemList(List<WalletBoletoResp> items) {
        if (items != null) {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public WalletBoletoResp getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type: either the single empty row, or all boleto rows.
        return mItems.isEmpty() ? TYPE_EMPTY : TYPE_BOLETO;
    }

    @Override
    public int getItemCount() {
        return mItems.isEmpty() ? 1 : mItems.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(inflater.inflate(R.layout.wallet_global_activity_boleto_history_list_item_empty, parent, false));
        }
        View view = inflater.inflate(R.layout.wallet_global_activity_boleto_history_list_item, parent, false);
        // The position is looked up at click time, so it stays right after rows shift. It is
        // NO_POSITION while the row has no adapter position, and such taps are dropped.
        // onItemClick gets a null parent and the position as both position and id.
        view.setOnClickListener(v -> {
            int position = mRecyclerView.getChildAdapterPosition(v);
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(null, v, position, position);
            }
        });
        return new BoletoHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    /**
     * The empty row shows its layout as inflated and has nothing to bind.
     */
    private static class EmptyHolder extends BaseViewHolder {
        EmptyHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void clear() {
        }
    }

    private class BoletoHolder extends BaseViewHolder {
        private final TextView mAmount;
        private final TextView mDate;
        private final TextView mStatus;

        BoletoHolder(View itemView) {
            super(itemView);
            mAmount = itemView.findViewById(R.id.tv_wallet_boleto_history_list_item_amount);
            mDate = itemView.findViewById(R.id.tv_wallet_boleto_history_list_item_date_content);
            mStatus = itemView.findViewById(R.id.tv_wallet_boleto_history_list_item_status);
        }

        @Override
        protected void clear() {
            // Reads the boleto at the holder's current position from mItems.
            WalletBoletoResp boleto = mItems.get(getmCurrentPosition());
            // The amount's content text is shown, or an empty text when the boleto has no amount.
            mAmount.setText(boleto.amount != null ? boleto.amount.getContent() : null);
            mDate.setText(boleto.expiryTime);
            // Status is compared upper-cased, so "paid" and "Paid" both match PAID. A null status
            // becomes "" and matches none, so it shows empty. Any other status is shown as the
            // server worded it.
            String status = boleto.status == null ? "" : boleto.status.toUpperCase();
            boolean unpaid = status.equals("UNPAID");
            if (unpaid) {
                mStatus.setText(R.string.wallet_boleto_history_list_item_type_unpaid);
            } else if (status.equals("PAID")) {
                mStatus.setText(R.string.wallet_boleto_history_list_item_type_paid);
            } else if (status.equals("EXPIRED")) {
                mStatus.setText(R.string.wallet_boleto_history_list_item_type_expired);
            } else {
                mStatus.setText(boleto.status);
            }
            // Only UNPAID gets its own colour; every other status sets the default colour. A
            // recycled row that was unpaid before is therefore reset.
            mStatus.setTextColor(ContextCompat.getColor(mContext, unpaid
                    ? R.color.wallet_boleto_history_status_unpaid : R.color.wallet_boleto_history_status_default));
        }
    }
}

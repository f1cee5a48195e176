/*
 * Shows a list of ListItem values as single-text rows and turns a tap on a row into a state or a
 * city selection for the listener. The RecyclerView asks for rows through onCreateViewHolder and
 * onBindViewHolder, and the click handler reads the item that the holder currently carries.
 * refresh swaps the whole contents in place and redraws every row, so callers change the data
 * through it rather than by building a new adapter.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.view.fragments.WalletBoletoAddressListFragment;
import com.didi.payment.wallet_cashier.R;

import java.util.List;

public class MyBoletoAddressListItemAdapter extends RecyclerView.Adapter<MyBoletoAddressListItemAdapter.ViewHolder> {

    /**
     * This is the same list object passed to the constructor, not a copy, so refresh clearing and
     * refilling it also changes the caller's list.
     */
    private final List<ListItem> mValues;
    private final WalletBoletoAddressListFragment.OnListFragmentInteractionListener mListener;
    private WalletBoletoAddressListFragment mWalletBoletoAddressListFragment;

    public MyBoletoAddressListItemAdapter(List<ListItem> items, WalletBoletoAddressListFragment.OnListFragmentInteractionListener listener, WalletBoletoAddressListFragment walletBoletoAddressListFragment) {
        mValues = items;
        mListener = listener;
        mWalletBoletoAddressListFragment = walletBoletoAddressListFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_statecityitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listener reads holder.mItem when the tap happens, not the item from bind time, so a
        // recycled holder reports the row it shows now.
        holder.mItem = mValues.get(position);
        holder.mContentView.setText(mValues.get(position).getDisplayContent());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored.
                if (null != mListener) {
                    // The match is exact and case-sensitive: only "state" or "city" is dispatched,
                    // and any other value makes the tap do nothing. Both callbacks also get the
                    // owning fragment.
                    if (holder.mItem.getStateOrCity().equals("state")) {
                        mListener.onListFragmentStateInteraction(holder.mItem, mWalletBoletoAddressListFragment);
                    } else if (holder.mItem.getStateOrCity().equals("city")) {
                        mListener.onListFragmentCityInteraction(holder.mItem, mWalletBoletoAddressListFragment);

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView mContentView;
        public ListItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mContentView = (TextView) view.findViewById(R.id.content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    /**
     * A null argument leaves the current rows untouched, while an empty list clears them all.
     * notifyDataSetChanged redraws every row because no finer change is tracked.
     */
    public void refresh(List<ListItem> mList){
        if(mList!=null){
            mValues.clear();
            mValues.addAll(mList);
            notifyDataSetChanged();
        }
    }
}

/*
 * Base view holder that records the adapter position it was last bound to and calls the subclass's
 * clear() on every bind.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Saves the position before calling clear(), so a subclass can read getmCurrentPosition()
     * while it resets the recycled view.
     */
    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }

    protected abstract void clear();
}

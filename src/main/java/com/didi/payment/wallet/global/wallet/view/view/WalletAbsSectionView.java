/*
 * Base for wallet section views: every constructor keeps the context and then calls the subclass's
 * init, so subclasses build their children there, render a model of type T through updateContent,
 * and report events to a listener of type L set separately.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class WalletAbsSectionView<T, L> extends LinearLayout {
    protected Context mContext;
    protected L mListener;

    public void setListener(L listener) {
        this.mListener = listener;
    }

    public WalletAbsSectionView(Context context) {
        super(context);
        mContext = context;
        // init runs during construction, before any subclass field initializers have run.
        init(context);
    }

    public WalletAbsSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public WalletAbsSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    public abstract void init(Context context);

    public abstract void updateContent(T model);
}

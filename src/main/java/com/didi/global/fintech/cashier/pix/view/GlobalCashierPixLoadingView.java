/*
 * Shows a loading panel with a Lottie icon during the Pix flow and hides it in every other state.
 * Every constructor calls init, which inflates the layout and binds the title and the icon.
 * onPixStateChanged, called with each GlobalCashierPixState, is the only switch between shown and gone.
 */
package com.didi.global.fintech.cashier.pix.view;

import com.didi.global.fintech.cashier.pix.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.global.fintech.cashier.pix.contract.GlobalCashierPixState;

import cashier.presenter.contract.PixStateView;

public class GlobalCashierPixLoadingView extends FrameLayout implements PixStateView {

    private TextView titleView;
    private LottieAnimationView iconView;

    public GlobalCashierPixLoadingView(Context context) {
        super(context);
        init();
    }

    public GlobalCashierPixLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlobalCashierPixLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with the view's own context, without the cashier theme wrapper that the code
        // views use, and attaches the layout to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.gloabl_cashier_payment_pix_loading, this);
        titleView = findViewById(R.id.g_payment_title_top);
        iconView = findViewById(R.id.g_payment_process_icon);
    }

    public void setLoadingVisible(boolean visible) {
        setVisibility(visible? VISIBLE: GONE);
    }

    @Override
    public void onPixStateChanged(@NonNull GlobalCashierPixState state) {
        // Success and Loading both show the icon and the panel. Any other state hides only the
        // panel, so the icon keeps VISIBLE, since nothing in this class ever hides it.
        switch (state) {
            case Success:
            case Loading:
                iconView.setVisibility(VISIBLE);
                setLoadingVisible(true);
                break;
            default:
                setLoadingVisible(false);
                break;
        }
    }

    @Nullable
    @Override
    public View getView() {
        return this;
    }
}

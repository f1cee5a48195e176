/*
 * Shows a loading panel with a Lottie icon, inflated from the copy variant of the loading layout,
 * and hides it outside the loading states. Every constructor calls init, which inflates the layout
 * and binds the title and the icon. onPixStateChanged is the only path that changes visibility, so
 * whether the panel is shown or gone follows the last state pushed in.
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

public class GlobalCashierPixLoadingView2 extends FrameLayout implements PixStateView {

    private TextView titleView;
    private LottieAnimationView iconView;

    public GlobalCashierPixLoadingView2(Context context) {
        super(context);
        init();
    }

    public GlobalCashierPixLoadingView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlobalCashierPixLoadingView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Uses a plain inflater for this view's own context, with no cashier theme applied, and
        // attaches the layout to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.gloabl_cashier_payment_pix_loading_copy, this);
        titleView = findViewById(R.id.g_payment_title_top);
        iconView = findViewById(R.id.g_payment_process_icon);
    }

    public void setLoadingVisible(boolean visible) {
        setVisibility(visible? VISIBLE: GONE);
    }

    @Override
    public void onPixStateChanged(@NonNull GlobalCashierPixState state) {
        // Success and Loading show the panel and the icon; any other state hides only the panel,
        // while the icon stays VISIBLE.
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

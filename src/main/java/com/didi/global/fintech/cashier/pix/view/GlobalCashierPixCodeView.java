/*
 * Shows a Pix payment code with copy, paid and cancel buttons, and is driven by a presenter
 * through the IGlobalCashierPixView contract. Every constructor calls init, which inflates a
 * themed layout and binds the buttons and text views, so every other method relies on init having
 * run. The presenter pushes GlobalCashierPixState values into updateState to choose which action
 * button shows, and pushes the code text into updatePixCode. The click setters hand the Kotlin
 * callbacks to the buttons, so taps flow back to the caller.
 */
package com.didi.global.fintech.cashier.pix.view;

import com.didi.global.fintech.cashier.pix.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.fintech.cashier.pix.contract.GlobalCashierPixState;
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import presenter.PixPresenter;
import theme.CashierThemeHelper;
import cashier.view.CashierListView;
import cashier.view.CashierView;

public class GlobalCashierPixCodeView extends FrameLayout implements IGlobalCashierPixView {

    private Button confirmButton;
    private Button paidButton;
    private Button cancelButton;
    private TextView detailView;
    private TextView titleView;
    private TextView infoView;
    private PixPresenter presenter;
    private String pixCode;

    public GlobalCashierPixCodeView(Context context) {
        super(context);
        init();
    }

    public GlobalCashierPixCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlobalCashierPixCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates through a LayoutInflater cloned onto the cashier-themed context, so the inflated
     * children take that theme while this FrameLayout keeps its own context. The layout is
     * attached directly to this view as root. The three button labels come from string resources
     * once the views have been found.
     */
    private void init() {
        Context themeContext = CashierThemeHelper.withCashierTheme(getContext());
        LayoutInflater.from(getContext()).cloneInContext(themeContext).inflate(R.layout.global_cashier_payment_pix_code, this);

        confirmButton = findViewById(R.id.btn_pix_code_confirm);
        paidButton = findViewById(R.id.btn_pix_code_paid);
        cancelButton = findViewById(R.id.btn_pix_code_cancel);
        detailView = findViewById(R.id.tv_pix_code_detail);
        titleView = findViewById(R.id.tv_pix_code_title);
        infoView = findViewById(R.id.tv_pix_code_info);

        confirmButton.setText(getResources().getString(R.string.GRider_payment_Copy_PIX_ybbs));
        paidButton.setText(getResources().getString(R.string.GRider_payment_I_have_uyIU));
        cancelButton.setText(getResources().getString(R.string.GRider_payment_Cancel_ntbd));
    }

    @Override
    public void setPresenter(@NonNull CashierListView<? extends CashierView> presenter) {
        // The argument must be a PixPresenter at runtime; any other CashierListView type throws
        // ClassCastException here.
        this.presenter = (PixPresenter)presenter;
    }

    public void setContentVisible(boolean visible) {
        setVisibility(visible? VISIBLE: GONE);
    }

    @Override
    public void updateState(@NonNull GlobalCashierPixState state) {
        // Normal shows the confirm button and hides paid, and Timeout does the reverse; both show
        // the whole view. Any other state hides the whole view and leaves the two button
        // visibilities as they were, so they reappear unchanged on the next Normal or Timeout.
        switch (state) {
            case Normal:
            case Timeout:
                confirmButton.setVisibility(state.equals(GlobalCashierPixState.Normal) ? VISIBLE: GONE);
                paidButton.setVisibility(state.equals(GlobalCashierPixState.Timeout) ? VISIBLE: GONE);
                setContentVisible(true);
                break;
            default:
                setContentVisible(false);
                break;
        }
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public void setOnCancelClickListener(@NonNull Function0<Unit> callback) {
        // Taps are dropped when callback is null, so a null argument leaves the button clickable
        // but inert.
        cancelButton.setOnClickListener(v -> {
            if (callback == null) {
                return;
            }
            callback.invoke();
        });
    }

    @Override
    public void setOnConfirmClickListener(@NonNull Function0<Unit> callback) {
        confirmButton.setOnClickListener(v -> {
            if (callback == null) {
                return;
            }
            callback.invoke();
        });
    }

    @Override
    public void setOnPaidClickListener(@NonNull Function0<Unit> callback) {
        // Invokes the callback directly on every tap, with no null check in the listener.
        paidButton.setOnClickListener(v -> callback.invoke());
    }

    @Override
    public void updatePixCode(String code) {
        // Null or empty codes return early, so the last non-empty code stays stored and on screen.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        this.pixCode = code;
        detailView.setText(code);
    }
}

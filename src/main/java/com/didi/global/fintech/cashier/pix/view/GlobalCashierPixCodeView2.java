/*
 * Shows the copied-code Pix dialog with paid and cancel buttons, and reports a tracking event
 * before each button callback runs. Every constructor calls init, which inflates a themed layout
 * and binds the views. updateState then picks whether the paid button and the whole view show. The
 * click setters route every tap through trackClick, so both buttons report under one event name
 * and differ only by their button_name value.
 */
package com.didi.global.fintech.cashier.pix.view;

import com.didi.global.fintech.cashier.pix.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.fintech.cashier.pix.contract.GlobalCashierPixState;
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixDialogView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import theme.CashierThemeHelper;
import cashier.track.CashierTracker2;

public class GlobalCashierPixCodeView2 extends FrameLayout implements IGlobalCashierPixDialogView {

    private Button paidButton;
    private Button cancelButton;
    private TextView titleView;

    public GlobalCashierPixCodeView2(Context context) {
        super(context);
        init();
    }

    public GlobalCashierPixCodeView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlobalCashierPixCodeView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates via an inflater cloned onto the cashier-themed context, so the children take that
     * theme, and attaches them straight to this view.
     */
    private void init() {
        Context themeContext = CashierThemeHelper.withCashierTheme(getContext());
        LayoutInflater.from(getContext()).cloneInContext(themeContext).inflate(R.layout.global_cashier_payment_pix_code_copy, this);

        paidButton = findViewById(R.id.btn_pix_code_paid);
        cancelButton = findViewById(R.id.btn_pix_code_cancel);
        titleView = findViewById(R.id.tv_pix_code_title);
    }

    public void setContentVisible(boolean visible) {
        setVisibility(visible? VISIBLE: GONE);
    }

    @Override
    public void updateState(@NonNull GlobalCashierPixState state) {
        // Normal and Timeout both show the view, with the paid button shown only in Timeout; any
        // other state hides the whole view and leaves the paid button's visibility as it was.
        switch (state) {
            case Normal:
            case Timeout:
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
        // The map is built once per setter call and shared by every tap on this button; cancel is
        // tagged with button_name 0.
        Map<String, Object> trackMap = new HashMap<>();
        trackMap.put("button_name", 0);
        cancelButton.setOnClickListener(v -> {
            trackClick(trackMap, callback);
        });
    }

    @Override
    public void setOnPaidClickListener(@NonNull Function0<Unit> callback) {
        Map<String, Object> trackMap = new HashMap<>();
        // Paid taps are tagged with button_name 1, which sets them apart from cancel taps under
        // the same event.
        trackMap.put("button_name", 1);
        paidButton.setOnClickListener(v -> trackClick(trackMap, callback));
    }

    private void trackClick(Map<String, Object> params, Function0<Unit> callback) {
        // The event is reported before the callback runs, so the tap is tracked even if the
        // callback then closes or changes the screen.
        CashierTracker2.INSTANCE.reportEvent("fin_pix_copy_code_payment_result_popup_ck", params);
        callback.invoke();
    }
}

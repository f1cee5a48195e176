/*
 * The pay-state panel of the unified-pay page: a progress circle while waiting for the pay result,
 * a success mark once paid, each with its text.
 */
package com.didi.unifiedPay.component.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.unified.pay.R;

/**
 * A vertical, centered pay-state panel with a progress view, a success mark and a text line.
 * changeState keeps the state field and the two marks' visibility in step, and getState reports
 * it, so a caller can tell whether the panel is still waiting. A new panel starts in the loading
 * state.
 */
public class LoadingStateView extends LinearLayout {

    public enum State {
        LOADING_STATE,
        SUCCESS_STATE
    }

    private final View progressView;
    private final View successView;
    private final TextView textView;
    /**
     * Starts as loading; the constructor's changeState call then makes the views match it.
     */
    private State state = State.LOADING_STATE;

    public LoadingStateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.oc_unified_pay_loading_view_layout, this);
        progressView = findViewById(R.id.oc_round_progress_bar);
        successView = findViewById(R.id.g_payment_success_icon);
        textView = findViewById(R.id.oc_tv_loading);
        changeState(State.LOADING_STATE);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public State getState() {
        return state;
    }

    /**
     * After each call exactly one mark is visible: the progress view for LOADING_STATE, the
     * success mark for SUCCESS_STATE. The text stays as set.
     */
    public void changeState(State state) {
        this.state = state;
        progressView.setVisibility(state == State.LOADING_STATE ? VISIBLE : GONE);
        successView.setVisibility(state == State.SUCCESS_STATE ? VISIBLE : GONE);
    }
}

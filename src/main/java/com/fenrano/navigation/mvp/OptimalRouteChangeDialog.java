/*
 * Shows a non-cancelable prompt offering a better route, whose OK label counts down from five
 * seconds. show() builds the layout and applies the night theme. The dialog's own show and dismiss
 * events then start and stop the countdown and report to IOptimalRouteTipsCallback. The callback
 * gets onFinish(true) when the countdown runs out and onFinish(false) on OK. It gets onCancelClick
 * on cancel, onShow with the content height once laid out, and onHide on every dismissal.
 */
package com.fenrano.navigation.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrano.navigation.R;

import widget.CommonDialog;

public class OptimalRouteChangeDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    protected Dialog dialog;
    private Activity activity;
    /**
     * Only fills the message text; the countdown length is fixed at five by countDownTimer.
     */
    private int tipsSeconds = 0;
    private boolean nightMode = false;
    private View contentView;
    private View rootView;
    private TextView okTv;
    private TextView cancelTv;
    private TextView tipsMsg;
    private IOptimalRouteTipsCallback callback;

    public OptimalRouteChangeDialog(Activity activity, boolean isNight, IOptimalRouteTipsCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.nightMode = isNight;
    }

    /**
     * Five steps at one-second intervals on the main thread: the labels read 5, 4, 3, 2, 1, 0, and
     * onFinish fires about five seconds after the window shows. Cancel is permanent and start runs
     * once, so the countdown runs at most once per dialog instance.
     */
    private final RepeatingCountdown countDownTimer = new RepeatingCountdown(5, 1000) {
        @Override
        public void onTick(int secondsLeft) {
            // Stops counting if the dialog was dismissed some other way between ticks.
            if (dialog == null || !dialog.isShowing()) {
                dismiss();
                return;
            }
            Activity ca = activity;
            // If the activity is finishing, dismissing the dialog lets onDismiss cancel the timer.
            if (ca == null || ca.isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            if (okTv != null) {
                String t = ca.getString(R.string.GDriver_global_oKsY_UImM, String.valueOf(secondsLeft));
                okTv.setText(t);
                okTv.setGravity(Gravity.CENTER);
            }
        }

        @Override
        public void onFinish() {
            // If the dialog is no longer showing, no timeout is reported.
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onFinish(true);
            }
        }
    };

    private void notifyShow() {
        if (callback != null) {
            // Reached through post from onShow, so the height is read after layout rather than
            // during the show event.
            int h = contentView.getHeight();
            callback.onShow(h);
        }
    }

    private void onOkClick(View view) {
        if (callback != null) {
            callback.onFinish(false);
        }
        dismiss();
    }

    private void onCancelClick2(View view) {
        if (callback != null) {
            callback.onCancelClick();
        }
        dismiss();
    }

    private void applyNightTheme() {
        if (nightMode) {
            rootView.setBackgroundResource(R.drawable.map_optimal_dialog_bg_night);
            tipsMsg.setTextColor(Color.WHITE);
            cancelTv.setTextColor(Color.LTGRAY);
            okTv.setTextColor(Color.WHITE);
            okTv.setBackgroundResource(R.drawable.map_optimal_route_tips_ok_night);
            cancelTv.setBackgroundResource(R.drawable.map_optimal_route_tips_no_night);
        }
    }

    /**
     * cancel() on a Dialog also dismisses it, which runs onDismiss and so onHide. The timer is
     * cancelled even when nothing is showing.
     */
    public void dismiss() {
        if(dialog!=null && dialog.isShowing()) {
            dialog.cancel();
        }
        countDownTimer.cancel();
    }

    public boolean isShowing() {
        return (dialog != null && dialog.isShowing());
    }

    /**
     * Drops the references without dismissing the dialog; a later show() returns false because
     * activity is null.
     */
    public void release() {
        countDownTimer.cancel();
        activity = null;
        callback = null;
    }

    public void setTipsSeconds(int tipsSeconds) {
        this.tipsSeconds = tipsSeconds;
    }

    /**
     * Returns false when there is no usable activity, and true without rebuilding when already
     * showing. Otherwise it inflates a fresh view tree and binds the buttons.
     */
    public boolean show() {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        dialog = new CommonDialog(activity);

        rootView = LayoutInflater.from(activity).inflate(R.layout.map_optimal_route_change_layout, null);
        contentView = rootView.findViewById(R.id.contentView);
        okTv = rootView.findViewById(R.id.okTv);
        okTv.setOnClickListener(view -> onOkClick(view));
        cancelTv = rootView.findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(view -> onCancelClick2(view));
        tipsMsg = rootView.findViewById(R.id.tipsMsg);
        String temp = activity.getResources().getString(R.string.GDriver_global_KGnB_XIFA, String.valueOf(tipsSeconds));
        tipsMsg.setText(temp);
        applyNightTheme();

        dialog.setContentView(rootView);
        // Back presses and outside touches are ignored. The dialog ends only through OK, cancel,
        // the countdown, a finishing activity or dismiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(this);
        dialog.setOnDismissListener(this);
        dialog.show();
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        countDownTimer.cancel();
        if (callback != null) {
            callback.onHide();
        }
        // Clearing activity makes every later show() return false, so an instance is shown at most
        // once.
        activity = null;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Counting starts when the window actually appears, not when show() is called.
        countDownTimer.start();
        contentView.post(() -> notifyShow());
    }
    public interface IOptimalRouteTipsCallback{
        void onShow(int height);
        void onHide();
        void onFinish(boolean isTimeOut);
        void onCancelClick();
    }

}

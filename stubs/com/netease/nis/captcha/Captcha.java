/*
 * Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha.Captcha): one instance shows
 * the slider challenge of the configured captcha id in a dialog. Sliding to the end solves it and
 * reports a fresh ticket through onValidate; the close button reports USER_CLOSE. The real SDK
 * draws its challenge from NetEase's servers; here the slider itself is the challenge.
 */
package com.netease.nis.captcha;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.UUID;

public class Captcha {

    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();

    private CaptchaConfiguration configuration;
    private Dialog dialog;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Shows the challenge of the configured captcha id. */
    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null) {
            return;
        }
        dismiss();
        final CaptchaListener listener = config.listener;
        final Dialog shown = new Dialog(config.context);
        LinearLayout root = new LinearLayout(config.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        final SeekBar slider = new SeekBar(config.context);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < seekBar.getMax() || dialog != shown) {
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onValidate("true", config.captchaId + "_" + UUID.randomUUID(), "", "slide", "");
                    listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Button close = new Button(config.context);
        close.setText("\u00d7");
        close.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClose(CloseType.USER_CLOSE);
            }
        });
        root.addView(close);
        root.addView(slider);
        shown.setContentView(root);
        shown.setCanceledOnTouchOutside(config.touchOutsideDisappear);
        dialog = shown;
        shown.show();
        if (listener != null) {
            listener.onCaptchaShow();
        }
    }

    public void destroy() {
        dismiss();
        configuration = null;
    }

    private void dismiss() {
        Dialog current = dialog;
        dialog = null;
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }
}

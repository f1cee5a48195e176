/*
 * Stand-in for the NetEase Yidun captcha SDK's listener (com.netease.nis.captcha.CaptchaListener):
 * what the captcha reports while it shows, on close, on error and when a challenge is solved.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onCaptchaShow();

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);

    /** validate is the ticket the server checks; empty when the challenge was not solved. */
    void onValidate(String result, String validate, String msg, String captchaType, String errorValidate);
}

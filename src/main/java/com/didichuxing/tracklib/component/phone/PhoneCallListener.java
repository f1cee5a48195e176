package com.didichuxing.tracklib.component.phone;

/**
 * 监听通话状态的回调
 */
public interface PhoneCallListener {

    /**
     * 来电
     *
     * @param telephoneNum 来电号码
     */
    void onRinging(String telephoneNum);

    /**
     * 通话已接通
     *
     * @param telephoneNum 通话对方号码
     */
    void onOffHook(String telephoneNum);

    /**
     * 电话挂断
     *
     * @param isRinging 本次通话中是否收到过来电
     */
    void onIdle(boolean isRinging);
}

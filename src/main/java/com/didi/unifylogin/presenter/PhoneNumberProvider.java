/*
 * Input contract that also supplies the phone number the user entered.
 */
package com.didi.unifylogin.presenter;

import logincontract.BaseInputContract;

public interface PhoneNumberProvider extends BaseInputContract {
    /**
     * 获取手机号码
     */
    String getPhoneNumber();

}

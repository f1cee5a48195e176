/*
 * The pages (states) of the login flow: each login fragment reports the state it shows, and a
 * presenter dispatches the next state to move the flow on.
 */
package com.didi.unifylogin.utils;

public enum LoginState {
    STATE_CODE,
    STATE_NEW_CODE,
    STATE_CAPTCHA,
    STATE_PASSWORD,
    STATE_VERIFY_OLD_PWD,
    STATE_SET_PWD,
    STATE_PRE_SET_PWD,
    STATE_SET_PWD_BY_EMAIL,
    STATE_PRE_FACE,
    STATE_NEW_PHONE,
    STATE_CONFIRM_PHONE,
    STATE_CONFIRM_SNATCH,
    STATE_PRE_SET_CELL,
    STATE_SETCELL_ERROR,
    STATE_FORGET_CELL,
    STATE_LOGIN_CHANGE_PHONE_INPUT_CPF,
    STATE_NEW_EMAIL,
    STATE_PRE_SET_EMAIL,
    STATE_BIND_EMAIL,
    STATE_VERIFY_EMAIL,
    STATE_EMAIL_ACTION,
    STATE_EMAIL_REGISTER_OR_LOGIN,
    STATE_EMAIL_REGISTER_CODE,
    STATE_NAME_ACTION,
    STATE_PRE_CERTIFICATION,
    STATE_CERTIFICATION,
    STATE_BIND_THIRD_PHONE,
    STATE_CANCEL,
    STATE_DELETE_ACCOUNT_REASON,
    STATE_DELETE_ACCOUNT_MANUAL,
    STATE_DELETE_ACCOUNT_FAILED,
    STATE_DELETE_ACCOUNT_FAILED_TEXT_STYLE,
    /** The sign-in flow's first page: the phone number to sign in with. */
    STATE_INPUT_PHONE
}

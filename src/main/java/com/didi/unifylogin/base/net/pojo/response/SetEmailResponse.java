/*
 * Reply to the set-email (and reset-email) request: the address now on the account.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SetEmailResponse extends BaseResponse {
    public String email;
}

/*
 * Reply to the bind-email request: the address now bound to the account.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class BindEmailByEmailCodeResponse extends BaseResponse {
    public String email;
}

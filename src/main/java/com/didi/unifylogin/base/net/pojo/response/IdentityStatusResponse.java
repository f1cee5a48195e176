/*
 * Reply of the identity (real-name) certification query: status 0 when the account is certified.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class IdentityStatusResponse extends BaseResponse {
    public int status;
}

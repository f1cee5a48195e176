/*
 * Reply to the verify-code request: errno 0 when the code was right, with the access token that
 * the next step (set password, change cell ...) presents.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class VerifyCodeResponse extends BaseResponse {
    public String access_token;
}

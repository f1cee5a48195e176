/*
 * Reply to the picture-captcha request: errno and error (BaseResponse); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class GetCaptchaResponse extends BaseResponse {
}

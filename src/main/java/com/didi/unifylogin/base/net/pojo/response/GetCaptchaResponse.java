/*
 * Reply to the picture-captcha request: errno and error (BaseResponse) and the picture, an image
 * file in Base64 (captcha).
 */
package com.didi.unifylogin.base.net.pojo.response;

public class GetCaptchaResponse extends BaseResponse {
    public String captcha;
}

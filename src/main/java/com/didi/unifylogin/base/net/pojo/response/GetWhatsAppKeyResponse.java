/*
 * Reply to the WhatsApp key request: the key the user sends to the login account on WhatsApp to
 * sign in, and the account's WhatsApp link.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class GetWhatsAppKeyResponse extends BaseResponse {
    public String key;
    public String link;
}

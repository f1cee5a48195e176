/*
 * Reply to the set-email (and reset-email) request: the address now on the account, and the promo
 * the e-mail page shows when the address is stored but not yet verified (errno 41029).
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SetEmailResponse extends BaseResponse {
    public String email;
    public PromoConfig promoConfig;

    /** The promo handed to the e-mail page's showPromo; no file reads a member of it. */
    public static class PromoConfig implements java.io.Serializable {
    }
}

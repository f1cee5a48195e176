/*
 * Reply to the set-email (and reset-email) request: the address now on the account, and the promo
 * the e-mail page shows when the address is stored but not yet verified (errno 41029). When the
 * address belongs to another account (errno 51002): that address in plain text and which ways out
 * the conflict dialog offers (verify it, use another one).
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SetEmailResponse extends BaseResponse {
    public String email;
    public PromoConfig promoConfig;
    public String emailPlainText;
    public ConflictPopUpWindow conflictPopUpWindow;

    public static class ConflictPopUpWindow implements java.io.Serializable {
        public boolean verifyEmail;
        public boolean useOtherEmail;
    }

    /** The promo handed to the e-mail page's showPromo; no file reads a member of it. */
    public static class PromoConfig implements java.io.Serializable {
    }
}

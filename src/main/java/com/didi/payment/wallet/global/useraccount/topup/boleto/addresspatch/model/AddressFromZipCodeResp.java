/*
 * The wallet server's answer to a zip-code lookup: errno/errmsg and the address found (DataBean).
 * The same DataBean, completed on the address form, is what the address patch submits.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model;

import com.didi.payment.commonsdk.net.WBaseResp;

import java.io.Serializable;

public class AddressFromZipCodeResp extends WBaseResp {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String zipCode;
        public String state;
        public String city;
        public String district;
        public String street;
        public String number;
        public String complement;
    }
}

/*
 * The wallet server's answer to the phone top-up default-number query (the number shown first). The phone top-up view contracts only hand its
 * data on (no file reads a field of it), so its data carries no fields here.
 */
package com.didi.consume.phone.model;

import com.didi.payment.commonsdk.net.WBaseResp;

public class CsDefaultPhoneNumberResp extends WBaseResp {

    public DataBean data;

    public static class DataBean {
    }
}

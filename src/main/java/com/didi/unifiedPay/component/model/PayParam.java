/*
 * The order a unified-pay page is opened for, carried as JSON in the page's extras: the signed
 * business content with its signature and signature type, the merchant's trade id and the session
 * id of the calling product; a trip order also carries its business id (bid) and order id (oid).
 */
package com.didi.unifiedPay.component.model;

import java.io.Serializable;

public class PayParam implements Serializable {
    public String sign;
    public String signType;
    public String bizContent;
    public String outTradeId;
    public String sid;
    public int bid;
    public String oid;
}

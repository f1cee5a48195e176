/*
 * The default top-up method of one balance account (written from its readers): the panel's title,
 * the method's channel, icon, name and description, the legal terms link and the top-up button's
 * text and link.
 */
package com.didi.sdk.global.balance.model.bean;

import java.io.Serializable;

public class TopUpMethodDetail implements Serializable {
    public int channelId;
    public String title;
    public String iconUrl;
    public String name;
    public String desc;
    public boolean hasMoreTopUpMethod;
    public String legalTermsTitle;
    public String legalTermsUrl;
    public String topUpDesc;
    public String topUpUrl;
}

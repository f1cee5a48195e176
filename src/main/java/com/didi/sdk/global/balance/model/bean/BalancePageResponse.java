/*
 * The balance server's answer for the balance detail page (written from its readers): errno (0 is
 * success) and data with the page title and every balance account. No file names the JSON keys,
 * so the fields keep the names the page reads.
 */
package com.didi.sdk.global.balance.model.bean;

import java.io.Serializable;
import java.util.List;

public class BalancePageResponse implements Serializable {
    public int errno = -1;
    public String errmsg;
    public Data data;

    public static class Data implements Serializable {
        public String title;
        public List<BalanceAccount> allEntries;
    }
}

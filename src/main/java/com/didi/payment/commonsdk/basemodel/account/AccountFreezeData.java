/*
 * The freeze state of the wallet account as the server sends it (freezeInfo of the home account,
 * the freeze card of the home list): a status (0 = not frozen), the texts and colour of the notice,
 * the page that explains it, the unblock landing page, tracking data, and the two button texts the
 * freeze dialog shows. Builder copies an instance to set the button texts.
 */
package com.didi.payment.commonsdk.basemodel.account;

import java.io.Serializable;
import java.util.Map;

public class AccountFreezeData implements Serializable {
    public int freezeStatus;
    public String title;
    public String subTitle;
    public String color;
    public String link;
    public DialogData dialogData;
    public Map<String, Object> logData;
    public String btnPos;
    public String btnNeg;

    /** A frozen account with a notice to show. */
    public boolean isBannerValid() {
        return isBlocked() && title != null && !title.isEmpty();
    }

    public boolean isBlocked() {
        return freezeStatus != 0;
    }

    public static class DialogData implements Serializable {
        public String title;
        public String content;
        public String landingUrl;
    }

    public static class Builder {
        private final AccountFreezeData data = new AccountFreezeData();

        public static Builder from(AccountFreezeData source) {
            Builder builder = new Builder();
            if (source != null) {
                builder.data.freezeStatus = source.freezeStatus;
                builder.data.title = source.title;
                builder.data.subTitle = source.subTitle;
                builder.data.color = source.color;
                builder.data.link = source.link;
                builder.data.dialogData = source.dialogData;
                builder.data.logData = source.logData;
                builder.data.btnPos = source.btnPos;
                builder.data.btnNeg = source.btnNeg;
            }
            return builder;
        }

        public Builder btnPos(String text) {
            data.btnPos = text;
            return this;
        }

        public Builder btnNeg(String text) {
            data.btnNeg = text;
            return this;
        }

        public AccountFreezeData build() {
            return data;
        }
    }
}

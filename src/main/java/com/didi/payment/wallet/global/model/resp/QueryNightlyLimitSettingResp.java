/*
 * The wallet server's answer to the nightly limit query: errno/errmsg and the limit now set
 * (QueryNightlyLimitSettingVo), whose night quota the change-limit result page shows.
 */
package com.didi.payment.wallet.global.model.resp;

import com.didi.payment.commonsdk.net.WBaseResp;

import java.io.Serializable;

public class QueryNightlyLimitSettingResp extends WBaseResp {
    public QueryNightlyLimitSettingVo data;

    public static class QueryNightlyLimitSettingVo implements Serializable {
        public NightLimit nightQuota;
    }
}

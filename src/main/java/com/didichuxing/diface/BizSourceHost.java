/*
 * Maps each biz source to its API host and back. getBizByHost tests the non-US hosts against a
 * request URL and falls back to the US source. getHostByBiz looks up by exact biz source and
 * likewise falls back to the US host.
 */
package com.didichuxing.diface;

public enum BizSourceHost {

    //墨西哥site
    BIZ_MX("https://api-mx.example", "mx-fintech"),
    BIZ_SOFI("https://api-pay.example", "sofi"),
    //美国site
    BIZ_US("https://api-global.example", "us-fintech");

    private final String customHost;
    private final String mBizSource;

    BizSourceHost(String url, String bizSource) {
        customHost = url;
        mBizSource = bizSource;
    }

    public String getBizSource() {
        return mBizSource;
    }

    public String getCustomHost() {
        return customHost;
    }

    public static String getBizByHost(String requestUrl) {
        for (BizSourceHost item : BizSourceHost.values()) {
            // BIZ_US is skipped, so it acts only as the default. A URL containing BIZ_MX's host
            // yields "mx-fintech", and an unmatched URL yields "us-fintech". A null requestUrl
            // throws.
            if ((item != BizSourceHost.BIZ_US) && requestUrl.contains(item.customHost)) {
                return item.mBizSource;
            }
        }
        return BizSourceHost.BIZ_US.mBizSource;
    }

    public static String getHostByBiz(String bizSource) {
        for (BizSourceHost item : BizSourceHost.values()) {
            // Matching is case-sensitive, and a null bizSource matches nothing, so it returns the
            // US host.
            if (item.mBizSource.equals(bizSource)) {
                return item.customHost;
            }
        }
        return BizSourceHost.BIZ_US.customHost;
    }
}

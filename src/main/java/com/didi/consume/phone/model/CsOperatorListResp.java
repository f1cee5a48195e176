/*
 * The wallet server's answer to the phone top-up operator query: errno 0 with the operators that
 * serve the user's area, each with its name and logo.
 */
package com.didi.consume.phone.model;

import com.didi.payment.commonsdk.net.WBaseResp;

import java.util.List;

public class CsOperatorListResp extends WBaseResp {

    public DataBean data;

    public static class DataBean {
        public List<OperatorBean> operators;
    }

    public static class OperatorBean {
        public String name;
        public String icon;
    }
}

/*
 * Supplies the payment result contract as a service. Result codes 1 for success, 2 for user cancel
 * and 3 for failure travel under the code extra, along with the key for the launch parameter.
 */
package com.didi.unifiedPay;

import com.didi.unifiedPay.proxy.IUnifiedPayConstant;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class UnifiedPayConstantProvider implements IUnifiedPayConstant {

    @Override
    public int payResultPayFailedCode() {
        return 3;
    }

    @Override
    public int payResultPaySuccessCode() {
        return 1;
    }

    @Override
    public int payResultUserCancelCode() {
        return 2;
    }

    @Override
    public String extraCode() {
        return "code";
    }

    @Override
    public String globalUniPayActivityParamKey() {
        return "uni_pay_param";
    }
}

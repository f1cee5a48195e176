/*
 * The result contract of the unified pay page, as a service: the result codes for a failed, a
 * successful and a cancelled payment, the Intent extra that carries the code, and the extra key
 * of the page's launch parameter. UnifiedPayConstantProxy reads it through the ServiceLoader.
 */
package com.didi.unifiedPay.proxy;

public interface IUnifiedPayConstant {
    int payResultPayFailedCode();

    int payResultPaySuccessCode();

    int payResultUserCancelCode();

    String extraCode();

    String globalUniPayActivityParamKey();
}

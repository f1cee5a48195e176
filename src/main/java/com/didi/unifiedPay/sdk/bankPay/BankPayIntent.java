/*
 * The unified-pay entry for the bank pay web page, listed in the service table under the platform
 * web-page key.
 */
package com.didi.unifiedPay.sdk.bankPay;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;

public class BankPayIntent extends AbsPlatformWebPageProxy {
}

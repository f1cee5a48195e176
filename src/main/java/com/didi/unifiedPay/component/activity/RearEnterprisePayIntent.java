/*
 * The unified-pay entry for the enterprise (rear) pay page, listed in the service table under the platform web-page key.
 */
package com.didi.unifiedPay.component.activity;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;

public class RearEnterprisePayIntent extends AbsPlatformWebPageProxy {
}

/*
 * The wallet's common JS bridge module, exported to pages under the name "WalletCommonModule";
 * built with the container of the web view that calls it. Its bridge methods are membership's
 * wallet module (MembershipWalletCommonModule, which exports itself under the same name: sign-in,
 * account, PIN and risk checks, common parameters, routes, toasts); apps extend it to add their
 * own bridge methods (the driver app's WalletZaldaNixModule).
 */
package com.didi.payment.base.view.webview.fusion.model

import com.didi.global.fintech.membership.view.webview.MembershipWalletCommonModule
import com.didi.onehybrid.container.HybridableContainer

open class WalletCommonModule(container: HybridableContainer) : MembershipWalletCommonModule(container)

/*
 * The wallet's common JS bridge module, exported to pages under the name "WalletCommonModule";
 * built with the container of the web view that calls it. Apps extend it to add their own bridge
 * methods (the driver app's WalletZaldaNixModule).
 */
package com.didi.payment.base.view.webview.fusion.model

import com.didi.onehybrid.JsBaseModule
import com.didi.onehybrid.container.HybridableContainer

open class WalletCommonModule(container: HybridableContainer) : JsBaseModule(container)

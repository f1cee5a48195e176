/*
 * The wallet's image bridge module, which CustomCameraInitAction registers with FusionEngine under
 * "WalletImageModule" for the custom camera. It is built with the container of the web view that
 * calls it; the methods its pages call are not named anywhere in the app, so it exports none.
 */
package com.didi.payment.camera.web

import com.didi.onehybrid.JsBaseModule
import com.didi.onehybrid.container.HybridableContainer

class WalletImageModule(container: HybridableContainer) : JsBaseModule(container)

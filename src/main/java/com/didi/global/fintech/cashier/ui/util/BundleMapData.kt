package com.didi.global.fintech.cashier.ui.util

import java.io.Serializable

/**
 * @property param 用于存储传递的Map
 */
data class BundleMapData(val param: Map<String, Any>) : Serializable

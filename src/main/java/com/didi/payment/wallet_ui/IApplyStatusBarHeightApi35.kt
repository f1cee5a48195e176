/*
 * Status-bar height hook that ignores plain heights and receives edge-to-edge values instead.
 */
package com.didi.payment.wallet_ui

// 状态栏高度占位 View 和 状态栏高度应用的 Api 35 拆分
interface IApplyStatusBarHeightApi35 : IApplyStatusBarHeight {

    override fun applyHeight(height: Int) {

    }

    fun applyEdgeToEdge(everything: Int, nonSystemBarPoints: Int)
}

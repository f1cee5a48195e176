package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.didi.payment.wallet.global.model.resp.Config
import java.io.Serializable

/**
 *  首页数据实体
 *  account：账户信息
 *  config：配置信息
 *  ui：页面中具体模块信息
 */
data class HomePageInfo(
        val ui: UI? = null,
        val account: Account? = null,
        val config: Config? = null
) : Serializable

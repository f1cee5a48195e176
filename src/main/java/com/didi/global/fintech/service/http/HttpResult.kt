/*
 * Mutable holder for a parsed response, with defaults of code -1, an empty message and isSuccess
 * true.
 */
package com.didi.global.fintech.service.http

class HttpResult {

    companion object HttpResultCompanion

    var data: MutableMap<*, *>? = null

    /**
     *  服务端定义 code
     */
    var code = -1

    /**
     *  成功或失败提示语
     */
    var message = ""

    /**
     *  请求结果是否成功
     */
    var isSuccess = true

}

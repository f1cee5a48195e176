package com.didi.payment.base.interfaces

import android.content.Context

/**
 * Des:文档预览服务
 */
interface IDocumentPreview  {

    /**
     *  文档预览
     *  @param context
     *  @param url 文件路径
     *  @param type 文件类型 默认 pdf
     */
    fun preview(context: Context,url: String?,type:String? = "pdf")

}

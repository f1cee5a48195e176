/*
 * Source-only marker annotation for parameters, local variables and types; it is gone at runtime.
 */
package com.didi.payment.base.module

/**
 * 绑定类型标记
 */
@Target(
    AnnotationTarget.VALUE_PARAMETER,AnnotationTarget.LOCAL_VARIABLE,AnnotationTarget.TYPE
)
@Retention(AnnotationRetention.SOURCE)
annotation class BindType

/*
 * The module base classes under the package name part of the callers use; both names are the same
 * classes of com.didi.payment.base.ui.module, so a module is a BizModule under either name.
 */
package com.didi.payment.base.module

typealias BizModule<T> = com.didi.payment.base.ui.module.BizModule<T>

typealias LazyBizModule<T> = com.didi.payment.base.ui.module.LazyBizModule<T>

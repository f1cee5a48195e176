/*
 * Stores a RouterLoading built from this.v() under the key "loading" and returns the receiver for
 * chaining.
 */
package com.didi.payment.commonsdk.exts

import com.didi.drouter.router.i

/**
 * 扩展：用请求自身的 context 设置 Loading
 */
fun i.setLoading(): i {
    this.o("loading", RouterKtx.RouterLoading(this.v()))
    return this
}

/*
 * Collects attributes in one mutable map. addAttributes merges new entries and replaces the values
 * of duplicate keys. getAttributes returns that same map, so callers see later additions.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.lifecycle.ViewModel

/**
 * description：Omega Attributes 存储
 */
class AdyenOmegaAttrsVM : ViewModel() {

    private val attributeMap = mutableMapOf<String, Any>()
    /**
     * 获取 Omega 的 Attributes
     */
    fun getAttributes(): Map<String, Any> {
        return attributeMap
    }

    /**
     * 添加 Omega 的 Attribute
     */
    fun addAttributes(attrs: Map<String, Any>) {
        attributeMap.putAll(attrs)
    }
}

/*
 * Tag kinds, each mapped to its string key.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

enum class TagType(var type:String){
    TYPE_WARNING("warning"),
    TYPE_RECOMMEND("recommend")
}

/*
 * Returns true for every BrClipboardPopType entry and false only for null. The JvmName sets the
 * class name Java callers use to reach it.
 */
@file:JvmName("BrClipboardPopTypeKt")

package com.didi.payment.base.clip

fun isClipboardKeyboardType(type: BrClipboardPopType?): Boolean =
    type == BrClipboardPopType.PIX_CODE_PASTE
            || type == BrClipboardPopType.PIX_KEY_PASTE
            || type == BrClipboardPopType.AUTO_PIX
            || type == BrClipboardPopType.BOLETO_CODE_PASTE

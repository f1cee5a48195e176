/*
 * Window-inset and accessibility helpers for card screens, both installed through ViewCompat so
 * they work the same across API levels.
 */
package com.didi.payment.creditcard.global.utils

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText

import androidx.annotation.RestrictTo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ViewUtils {
    /**
     * 全面屏
     */
    @SuppressLint("RestrictedApi")
    @JvmStatic
    fun applyEdgeToEdge(rootView: View){
        // Pads the root by the system-bar insets so content clears the status and navigation bars.
        // When the top inset is 0, the existing padding is kept. The insets are returned unchanged
        // rather than consumed.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val top = systemBarInsets.top
            if(top > 0){
                v.setPadding(systemBarInsets.left, top, systemBarInsets.right, systemBarInsets.bottom)
            }
            insets
        }
    }

    /**
     * 输入框无障碍描述
     */
    @SuppressLint("RestrictedApi")
    @JvmStatic
    fun bindAccessibilityDelegate(editText: EditText, descStr: String) {
        ViewCompat.setAccessibilityDelegate(editText, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // 设置提示内容
                info.hintText = descStr
                info.contentDescription = descStr
                //重置文本内容
                val content = editText.text
                // Falls back to descStr when the field has no text object, so screen readers still
                // announce the description. The hint and content description always carry descStr.
                info.text = content ?: descStr
            }
        })
    }
}

/*
 * Styles the marked words of a pop-up text: a part wrapped in {} (the wallet's marker for
 * highlighted words; double braces count as single) is drawn in the DefaultFont's colour and size
 * (sp) without its braces; the rest keeps the view's own style.
 */
package com.didi.payment.wallet.global.prepaidcard

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.didi.payment.base.widget.regularExpression
import java.util.regex.Pattern

object StringUtils {

    class DefaultFont(@ColorInt val color: Int, val size: Int)

    @JvmStatic
    fun handleSpecialText(content: String, font: DefaultFont): CharSequence {
        val text = content.replace("{{", "{").replace("}}", "}")
        val builder = SpannableStringBuilder()
        val matcher = Pattern.compile(regularExpression).matcher(text)
        var last = 0
        while (matcher.find()) {
            builder.append(text, last, matcher.start())
            val start = builder.length
            builder.append(text, matcher.start() + 1, matcher.end() - 1)
            builder.setSpan(ForegroundColorSpan(font.color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(AbsoluteSizeSpan(font.size, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = matcher.end()
        }
        builder.append(text, last, text.length)
        return builder
    }
}

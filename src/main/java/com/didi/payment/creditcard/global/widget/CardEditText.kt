/*
 * Input field of the card and phone forms. setType picks what it takes (CARD_NUMBER: digits);
 * textWithoutSpace is the entry without the spaces the format watchers put in.
 */
package com.didi.payment.creditcard.global.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CardEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    enum class TYPE { CARD_NUMBER }

    val textWithoutSpace: String
        get() = text?.toString()?.replace(" ", "") ?: ""

    fun setType(type: TYPE) {
        if (type == TYPE.CARD_NUMBER) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
    }
}

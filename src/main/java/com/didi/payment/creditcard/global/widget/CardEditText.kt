/*
 * Input field of the card and phone forms. setType picks what it takes (CARD_NUMBER: digits);
 * textWithoutSpace is the entry without the spaces the format watchers put in, textString the
 * entry as shown. The add-card form sets the regular face on an empty field and the medium face
 * once it holds text, and resetError clears a field's error mark.
 */
package com.didi.payment.creditcard.global.widget

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CardEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    enum class TYPE { CARD_NUMBER }

    val textWithoutSpace: String
        get() = text?.toString()?.replace(" ", "") ?: ""

    val textString: String
        get() = text?.toString() ?: ""

    fun setRegular() {
        typeface = Typeface.DEFAULT
    }

    fun setMedium() {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    fun resetError() {
        error = null
    }

    fun setType(type: TYPE) {
        if (type == TYPE.CARD_NUMBER) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
    }
}

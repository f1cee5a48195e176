/*
 * An option row that inflates pix_option_item_lay into itself and shows a check image beside a
 * name. The Boolean setChecked marks the image selected and swaps between the checked and
 * unchecked icons, while the Int overload only shows a given drawable and leaves the selected
 * state as it was.
 */
package com.didi.payment.commonsdk.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.commonsdk.R

class WCommonOptionView(context: Context?) : LinearLayout(context) {
    lateinit var checkImg: ImageView
    lateinit var itemNameTv: TextView

    init {
        // With attachToRoot true, the inflated views become children of this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.pix_option_item_lay, this, true)
        checkImg = findViewById(R.id.option_check_img);
        itemNameTv = findViewById(R.id.option_item_name_tv);
    }

    fun setChecked(checked: Int) {
        checkImg.setImageResource(checked);
    }

    fun setOptionName(charSequence: CharSequence) {
        itemNameTv.setText(charSequence);
    }

    fun setChecked(checked: Boolean) {
        checkImg.setSelected(checked);
        if (checked) {
            checkImg.setImageResource(R.drawable.w_common_icon_checked);
        } else {
            checkImg.setImageResource(R.drawable.w_common_icon_unchecked)
        }
    }
}

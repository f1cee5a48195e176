/*
 * Gives the shared wallet screens driver-specific resources: one color selector, one guide string
 * and one top icon. Each is wrapped in the data holder that ThemeConfig expects.
 */
package com.didi.payment.diff_driver

import com.pribeno.diff_base.R
import webcontainer.ThemeConfig

/**
 * 司机端UI定制
 */
class DriverTheme : ThemeConfig() {
    /**
     * A drawable selector id serves as the color resource.
     */
    override fun getThemeColorResData(): ColorResData {
        return ColorResData(R.drawable.diff_cs_confirm_btn_text_color_selector)
    }

    override fun getThemeStrResData(): StrResData {
        return StrResData(R.string.cs_utilities_entrance_guide_content)
    }

    override fun getThemeImgResData(): ImgResData {
        return ImgResData(R.drawable.diff_cs_utilities_entrance_top_icon)
    }
}

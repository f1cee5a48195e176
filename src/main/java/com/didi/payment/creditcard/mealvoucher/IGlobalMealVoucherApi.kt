package com.didi.payment.creditcard.mealvoucher

import android.content.Intent

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity

/**
 * 餐券相关的api接口
 */
interface IGlobalMealVoucherApi {
    /**
     * update cpf
     *
     * @param resultCallback 弹窗结果回传
     */
    fun updateCpf(activity: FragmentActivity,
                  cpf: String?,
                  phone: String?,
                  email: String?,
                  scene: DialogScene,
                  resultCallback: Consumer<Intent>? = null)

}

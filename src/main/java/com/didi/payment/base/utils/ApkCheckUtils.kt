/*
 * Reports whether the WeChat package is installed by asking the package manager through
 * AssitHookUtil; any exception is printed and yields false.
 */
package com.didi.payment.base.utils

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

object ApkCheckUtils {

    @JvmStatic
    fun checkWeChatInstalled(): Boolean {
        var installed = false
        try {
            val packageInfo = AssitHookUtil.getPackageInfo(ApplicationContextProvider.getContext().getPackageManager(),"com.tencent.mm", 0);
            // A null package info also counts as not installed.
            installed = packageInfo != null;
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return installed
    }
}

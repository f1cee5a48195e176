/*
 * Restyles the toast it is handed: its view is replaced with an inflated custom layout, and it is
 * centered with zero offsets. The same Toast instance is returned.
 */
package com.didi.payment.diff_driver

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.pribeno.diff_base.R
import app.webcontainer.ToastConfigurator

class DriverToast : ToastConfigurator() {
    override fun configToast(context: Context, toast: Toast): Toast {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        toast.view = LayoutInflater.from(context).inflate(R.layout.w_common_toast_new, null)
        toast.setGravity(Gravity.CENTER, 0, 0)
        return toast
    }
}

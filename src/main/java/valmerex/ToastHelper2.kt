/*
 * Shows success or failure toasts built from a custom layout with an icon and a message. Each
 * public method resolves its text, passes it with an icon to createToast and shows the result only
 * if one was built; a null context or an empty message makes createToast return null, so nothing
 * appears.
 */
package valmerex

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.didiglobal.pay.valmerex.R

object ToastHelper2 {

    fun showSuccessToastRes(context: Context?, stringId: Int) {
        // With a null context msg becomes null and no toast is shown; an unknown stringId makes
        // getString throw.
        val msg = context?.resources?.getString(stringId)
        val toast = createToast(context, msg, R.drawable.ic_toast_success,  Toast.LENGTH_SHORT)
        toast?.show()
    }


    fun showFailureToast(context: Context?, msg: String?) {
        val toast = createToast(context, msg, R.drawable.ic_toast_failure, Toast.LENGTH_SHORT)
        toast?.show()
    }

    fun showFailureToastRes(context: Context?, stringId: Int) {
        val msg = context?.resources?.getString(stringId)

        val toast = createToast(context, msg, R.drawable.ic_toast_failure, Toast.LENGTH_SHORT)
        toast?.show()
    }

    fun showNetFailedToast(context: Context?) {
        showFailureToastRes(context, R.string.universal_net_failed)
    }

    /**
     * @param context  上下文
     * @param msg      消息
     * @param iconId   图标资源
     * @param duration 显示时长
     */
    private fun createToast(
            context: Context?,
            msg: String?,
            iconId: Int,
            duration: Int
    ): Toast? {
        return if (context == null || TextUtils.isEmpty(msg)) {
            null
        } else {
            // The layout must contain both ids used below, since a missing view comes back null
            // and the following setter calls would throw.
            val view = LayoutInflater.from(context).inflate(R.layout.toast_pay_secure, null, false)
            val ivIcon = view.findViewById<ImageView>(R.id.iv_pay_secure_toast)
            ivIcon.setImageResource(iconId)
            val tvMsg = view.findViewById<TextView>(R.id.tv_pay_secure_toast)
            tvMsg.setText(msg)
            val toast = Toast(context)
            toast.setView(view)
            toast.setDuration(duration)
            toast
        }
    }

}

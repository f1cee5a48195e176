/*
 * Keeps one shared progress fragment behind synchronized calls; dismissProgress clears it so the
 * next show creates a new one.
 */
package pay.dialog

import androidx.fragment.app.FragmentActivity
import com.didi.unifylogin.base.view.ProgressDialogFragment

object ProgressDialogHelper {

    private var progressDialog: ProgressDialogFragment? = null

    @Synchronized
    fun showProgress(activity: FragmentActivity?, content: String?, cancelable: Boolean) {
        activity ?: return
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment()
        }
        // An already added fragment is left as is, so repeated calls don't stack dialogs.
        if (progressDialog!!.isAdded) return
        try {
            progressDialog!!.setContent(content ?: "", cancelable)
            progressDialog!!.show(activity.supportFragmentManager, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun dismissProgress() {
        try {
            progressDialog?.dismiss()
            // If dismiss throws, this line is skipped and the old fragment is reused.
            progressDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

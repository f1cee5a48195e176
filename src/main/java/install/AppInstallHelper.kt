/*
 * Helps the Pix code screens hand a Pix code to a bank app: copies the code to the clipboard,
 * tells whether a bank app is installed, and opens it (by package, or by letting the user pick
 * an app to share the code with).
 */
package install

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.didi.global.fintech.cashier.user.facade.CashierFacade

object AppInstallHelper {

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("pix_code", text))
    }

    fun isAppInstalled(packageName: String): Boolean {
        if (packageName.isEmpty()) return false
        return try {
            CashierFacade.getInstance().application.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Starts the app's launcher activity; returns false when the package has none.
     */
    fun launchApp(context: Context, packageName: String): Boolean {
        if (packageName.isEmpty()) return false
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    /**
     * The bank app reads the code from the clipboard once it is opened.
     */
    fun openBankApp(context: Context, pixCode: String) {
        copyToClipboard(context, pixCode)
    }

    /**
     * Copies the code and lets the user pick the app to pay with.
     */
    fun openPayApp(context: Context, pixCode: String) {
        copyToClipboard(context, pixCode)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, pixCode)
        val chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (send.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        }
    }
}

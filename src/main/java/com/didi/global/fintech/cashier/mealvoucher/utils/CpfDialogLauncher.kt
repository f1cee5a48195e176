/*
 * Builds a GlobalCardUpdateCPFDialog from sign-document info and a scene, attaches the caller's
 * listener, and shows it through the activity's support fragment manager under the tag
 * "update_cpf_dialog".
 */
package com.didi.global.fintech.cashier.mealvoucher.utils

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.mealvoucher.dialog.GlobalCardUpdateCPFDialog
import com.didi.global.fintech.cashier.mealvoucher.dialog.SignDocumentInfo
import com.didi.payment.creditcard.mealvoucher.DialogScene

object CpfDialogLauncher {

    @JvmStatic
    fun showUpdateCpfDialog(
        activity: FragmentActivity,
        signDocumentInfo: SignDocumentInfo,
        scene: DialogScene,
        callback: GlobalCardUpdateCPFDialog.StatusListener
    ) {
        val dialog = GlobalCardUpdateCPFDialog().apply {
            // The inputs go into a Bundle so the fragment manager keeps them when the fragment is
            // recreated. The scene is stored as its scene string.
            arguments = Bundle().apply {
                putBoolean("isSoda", true)
                putSerializable("param_sign_doc_info", signDocumentInfo)
                putString("param_scene", scene.scene)
            }
            listener = callback
        }
        val manager = activity.supportFragmentManager
        dialog.show(manager, "update_cpf_dialog")
    }

}

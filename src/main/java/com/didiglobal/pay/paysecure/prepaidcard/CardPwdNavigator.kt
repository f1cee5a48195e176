/*
 * Runs the prepaid-card password flow. The start methods store the caller's ResultCallback2 in
 * this singleton and launch CardPwdManagerActivity with card, session and scene extras.
 * replaceWithFragment swaps a wrapped page into R.id.fl_root, passing the same values as
 * arguments. popOrFinish and finishHost end the flow. Because resultCallback is one shared field,
 * each start call replaces the earlier callback.
 */
package com.didiglobal.pay.paysecure.prepaidcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.didiglobal.pay.paysecure.R
import com.didiglobal.pay.valmerex.prepaidcard.CommonPwdDialog
import com.didiglobal.pay.paysecure.prepaidcard.ui.CardPwdErrorFragment
import com.didiglobal.pay.paysecure.prepaidcard.ui.CardPwdInputFragment
import com.didiglobal.pay.paysecure.prepaidcard.ui.CardPwdIntroFragment
import com.didiglobal.pay.paysecure.prepaidcard.ui.CardPwdResetFragment
import com.didiglobal.pay.paysecure.prepaidcard.ui.CardPwdSuccessFragment
import com.didiglobal.pay.paysecure.prepaidcard.ui.CardPwdVerifyFragment

object CardPwdNavigator {

    var resultCallback: ResultCallback2? = null

    var pendingTag: String? = ""

    private fun createFragment(pageType: Int): Fragment {
        // pageType 1 to 6 selects the input, verify, reset, success, intro or error page. Any
        // other value, for example 0, falls back to the input page.
        val page = when (pageType) {
            1 -> CardPwdInputFragment()
            2 -> CardPwdVerifyFragment()
            3 -> CardPwdResetFragment()
            4 -> CardPwdSuccessFragment()
            5 -> CardPwdIntroFragment()
            6 -> CardPwdErrorFragment()
            else -> CardPwdInputFragment()
        }
        // The page is always wrapped, so callers get a CardPwdManagerFragment and never the bare
        // page.
        return CardPwdManagerFragment(page)
    }

    fun finishHost(fragment: Fragment?) {
        fragment?.activity?.finish()
    }

    /**
     * 有上一个再回退，没有则销毁
     */
    fun popOrFinish(manager: FragmentManager?, activity: FragmentActivity?) {
        // A null manager counts as one entry, so the activity finishes. With two entries, only the
        // top one is popped.
        if ((manager?.backStackEntryCount ?: 1) > 1) {
            manager?.popBackStack()
        } else {
            activity?.finish()
        }
    }

    fun showPwdDialog(
        fragmentManager: FragmentManager,
        bundle: Bundle?,
        listener: CommonPwdDialog.DismissListener?
    ) {
        val dialog = CommonPwdDialog()
        dialog.arguments = bundle
        dialog.show(fragmentManager, "prepaid")
        dialog.setDismissListener(listener)
    }

    /**
     * 默认设置密码模式
     */
    fun replaceWithFragment(
        manager: FragmentManager?,
        pageType: Int,
        addToBackStack: Boolean = true,
        cardId: String? = "",
        sessionId: String? = "",
        scene: String? = "set_password",
        pwd: String? = ""
    ) {
        val fragment = createFragment(pageType)
        val bundle = Bundle()
        // card_id, session_id and scene use the same keys as the activity extras, while pwd is
        // passed only here.
        bundle.putString("card_id", cardId)
        bundle.putString("session_id", sessionId)
        bundle.putString("scene", scene)
        bundle.putString("pwd", pwd)
        fragment.arguments = bundle
        manager?.beginTransaction()?.apply {
            // The tag is the wrapper's simple class name, so every page gets the same tag,
            // CardPwdManagerFragment.
            replace(
                R.id.fl_root,
                fragment,
                fragment.javaClass.simpleName
            )
            if (addToBackStack) addToBackStack(null)
            // commitAllowingStateLoss lets the swap run after the host has saved its state, but
            // the change can be lost if the activity is later restored.
            commitAllowingStateLoss()
        }
    }

    fun startCardPwdActivity(
        context: Activity,
        cardId: String?,
        sessionId: String?,
        scene: String?,
        modeKey: Int?,
        callback: ResultCallback2?
    ) {
        // This is set before launching and replaces any callback an earlier start call left
        // behind.
        this.resultCallback = callback
        val intent = Intent(context, CardPwdManagerActivity::class.java)
        intent.putExtra("card_mode_key", modeKey)
        intent.putExtra(
            "card_id",
            cardId
        )
        intent.putExtra(
            "session_id",
            sessionId
        )
        intent.putExtra(
            "scene",
            scene
        )
        context.startActivity(intent)
    }

    fun startCardPwdActivityMode2(
        context: Activity,
        cardId: String?,
        sessionId: String?,
        scene: String?,
        callback: ResultCallback2?
    ) {
        this.resultCallback = callback
        val intent = Intent(context, CardPwdManagerActivity::class.java)
        intent.putExtra(
            "card_id",
            cardId
        )
        intent.putExtra(
            "session_id",
            sessionId
        )
        intent.putExtra(
            "scene",
            scene
        )
        // This matches startCardPwdActivity with modeKey fixed at 2.
        intent.putExtra("card_mode_key", 2)
        context.startActivity(intent)
    }
}

/*
 * The frame every page of the prepaid card's PIN flow is shown in: it holds the page as its child,
 * handing on its own arguments (card, session, scene, typed PIN).
 */
package com.didiglobal.pay.paysecure.prepaidcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class CardPwdManagerFragment(private val page: Fragment? = null) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val child = page ?: return
        if (childFragmentManager.findFragmentByTag(PAGE_TAG) == null) {
            child.arguments = arguments
            childFragmentManager.beginTransaction().add(view.id, child, PAGE_TAG).commitNowAllowingStateLoss()
        }
    }

    /** The page this frame shows. */
    val currentPage: Fragment?
        get() = childFragmentManager.findFragmentByTag(PAGE_TAG)

    companion object {
        private const val PAGE_TAG = "card_pwd_page"
    }
}

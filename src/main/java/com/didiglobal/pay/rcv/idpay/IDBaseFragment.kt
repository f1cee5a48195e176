/*
 * Base for the ID pay flow fragments: it inflates the layout a subclass names and pads the page
 * container by the system bar insets. It also loads shared state from the hosting activity. After
 * onViewCreated, domainResponse holds the RESPONSE argument and viewModel holds the
 * activity-scoped IDPayVM, so subclasses must call super.onViewCreated before using either. The
 * companion supplies the slide animation the activity uses when swapping fragments.
 */
package com.didiglobal.pay.rcv.idpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse

abstract class IDBaseFragment : Fragment() {

    protected var viewModel: IDPayVM? = null
        private set

    protected var domainResponse: RCVAtoDomainResponse? = null
        private set

    abstract fun layout(): Int

    companion object {
        /**
         * Pads the view by the system bar insets and returns them unconsumed, so content in the
         * edge-to-edge window stays clear of the bars.
         */
        private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = bars.left,
                top = bars.top,
                right = bars.right,
                bottom = bars.bottom
            )
            return insets
        }

        fun FragmentTransaction.applySlideAnimation(): FragmentTransaction {
            val slideIn = R.anim.pay_secure_anim_slide_in
            val slideOut = R.anim.pay_secure_anim_slide_out
            // The same pair serves enter/exit and pop enter/exit, so back-stack pops slide the
            // same way.
            setCustomAnimations(slideIn, slideOut, slideIn, slideOut)
            return this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.container_id_pay)) {v, insets ->
            applyWindowInsets(v, insets)
        }

        if (activity == null) return
        // Stays null when the argument is absent or is not an RCVAtoDomainResponse.
        domainResponse = arguments?.getSerializable("RESPONSE") as? RCVAtoDomainResponse
        val owner = requireActivity()
        // Scoped to the activity, so every fragment and IDPayActivity get one shared instance,
        // which is how fragment results reach the activity.
        viewModel = ViewModelProvider(owner).get(IDPayVM::class.java)
    }
}

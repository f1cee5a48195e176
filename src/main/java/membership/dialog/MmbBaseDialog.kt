/*
 * Base for membership dialogs that hold a serializable payload, button actions and a lazily
 * fetched shared view model. Subclasses inflate through getInflater, which records the context
 * exposed as context4. setData passes the activity the current dialog shows in to onAttach as its
 * lifecycle owner.
 */
package membership.dialog

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.theme.CashierThemeHelper
import dialog.button.DialogButtonAction
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.vm.SharedVM
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder
import java.io.Serializable

abstract class MmbBaseDialog {

    var dialog: WalletDialog? = null

    var data: Serializable? = null
        private set

    /**
     * The payload is stored before onAttach runs. With no dialog set, only the payload is kept.
     */
    open fun setData(data: Serializable?) {
        this.data = data
        dialog?.let { d -> lifecycleOwnerOf(d.context)?.let { onAttach(it) } }
    }

    private tailrec fun lifecycleOwnerOf(c: Context?): LifecycleOwner? = when (c) {
        is LifecycleOwner -> c
        is ContextWrapper -> lifecycleOwnerOf(c.baseContext)
        else -> null
    }

    var primaryListener: DialogButtonAction? = null
        private set
    var secondListener: DialogButtonAction? = null
        private set
    private var tertiaryListener: DialogButtonAction? = null

    fun setListeners(
        primary: DialogButtonAction?,
        second: DialogButtonAction?,
        tertiary: DialogButtonAction?
    ) {
        this.primaryListener = primary
        this.secondListener = second
        this.tertiaryListener = tertiary
    }

    protected var context: Context? = null

    open fun onAttach(lifecycleOwner: LifecycleOwner) = Unit

    val context4: Context? get() = context

    /**
     * Until this runs, context4 stays null. The inflater is cloned onto a theme-wrapped copy of
     * the given context.
     */
    fun getInflater(context: Context?): LayoutInflater {
        this.context = context
        return LayoutInflater.from(context)
            .cloneInContext(CashierThemeHelper.wrapWithTheme(context!!))
    }

    /**
     * Looked up from ModuleLocator on the first read of viewModel, not at construction.
     */
    private val viewModelLazy = lazy { createViewModel() }
    private fun createViewModel() = ViewModelHolder.getSharedVM()
    val viewModel: SharedVM by viewModelLazy
    open val isLoading: Boolean get() = false

    abstract fun createViewBuilder(viewGroup: ViewGroup): ViewBuilder
}

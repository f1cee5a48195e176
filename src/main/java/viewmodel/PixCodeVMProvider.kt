/*
 * Returns the PixCodeVM scoped to the given FragmentActivity, so repeated calls for one activity
 * yield the same instance.
 */
package viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.cashier.core.vm.PixCodeVM

object PixCodeVMProvider {
    fun getPixCodeVM(activity: FragmentActivity): PixCodeVM {
        return ViewModelProvider(activity).get(PixCodeVM::class.java)
    }
}

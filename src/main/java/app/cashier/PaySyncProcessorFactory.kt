/*
 * Picks the loading view for a pay-sync flow; only an explicit false gives a no-op, so null or
 * true both show the real loading processor.
 */
package app.cashier

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import cashier.callback.LoadingView
import com.didi.global.fintech.cashier.core.processor.NoOpLoadingProcessor
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor

object PaySyncProcessorFactory {

    fun create(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        showLoading: Boolean?
    ): LoadingView {
        // Null counts as "show loading" here, because only the exact value false selects
        // NoOpLoadingProcessor.
        return if (showLoading == false) {
            NoOpLoadingProcessor()
        } else {
            PaySyncLoadingProcessor(context, lifecycleOwner)
        }
    }
}

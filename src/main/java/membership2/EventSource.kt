/*
 * Exposes a mutable LiveData of Event-wrapped strings that observers watch for results.
 */
package membership2

import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.ui.event.Event

interface EventSource {
    val resultEvents : MutableLiveData<Event<String>>
}

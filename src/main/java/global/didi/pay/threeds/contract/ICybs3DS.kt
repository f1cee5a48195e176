/*
 * Contract for the Cybersource 3DS method: a caller registers one listener, hands in the session
 * to verify with handleModel, and unregisters when its page goes away.
 */
package global.didi.pay.threeds.contract

import global.didi.pay.threeds.method.cybs.ICybs3DSListener
import global.didi.pay.threeds.model.Cybs3DSModel

interface ICybs3DS {
    fun registerListener(listener: ICybs3DSListener)
    fun unregisterListener()
    fun handleModel(model: Cybs3DSModel)
}

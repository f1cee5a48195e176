/*
 * Contract for a 3DS method: started with a model, later destroyed.
 */
package global.didi.pay.threeds.method.common

import global.didi.pay.threeds.model.Common3DSModel

interface ICommon3DS {
    fun startup(model: Common3DSModel)
    fun onDestroy()
}

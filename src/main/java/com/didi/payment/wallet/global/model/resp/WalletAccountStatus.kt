/*
 * The account's SKU freeze state as the last account or home response gave it: the ids of the
 * frozen SKUs and, per SKU, the freeze dialog to show. Pages that offer a SKU check
 * skuFreezeIdsCache first (1 is PIX); ISkuFreezeService reads the dialogs.
 */
package com.didi.payment.wallet.global.model.resp

import com.didi.payment.base.service.ISkuFreezeService

object WalletAccountStatus {

    /** Frozen SKU ids; empty until a response has been saved. */
    @JvmStatic
    var skuFreezeIdsCache: MutableList<Int> = mutableListOf()
        private set

    @JvmStatic
    val skuFreezeDialogCache: HashMap<Int, ISkuFreezeService.FreezeDialog> = HashMap()

    /**
     * Replaces the frozen ids; dialogs kept for SKUs that are no longer frozen are dropped. A null
     * info means nothing is frozen.
     */
    @JvmStatic
    fun saveFreezeType(info: ISkuFreezeService.SkuFreezeInfo?) {
        skuFreezeIdsCache = info?.freezeSkuIds.orEmpty().toMutableList()
        skuFreezeDialogCache.keys.retainAll(skuFreezeIdsCache.toSet())
    }

    /** Keeps the dialog of a SKU; a null dialog forgets the one kept. */
    @JvmStatic
    fun saveFreezeDialogInfo(skuId: Int, dialog: ISkuFreezeService.FreezeDialog?) {
        if (dialog == null) {
            skuFreezeDialogCache.remove(skuId)
        } else {
            skuFreezeDialogCache[skuId] = dialog
        }
    }
}

/*
 * Provides a view model on CardBaseVM whose loadData does nothing; its only work is getActId,
 * which joins an item's promotion ids into one string.
 */
package com.didi.payment.creditcard.global.card.signlist

import android.app.Application
import android.text.TextUtils
import com.didi.payment.creditcard.global.card.base.CardBaseVM
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel

class GlobalSignListVM(application: Application) :
    CardBaseVM(application){

    /**
     * Empty ids are skipped and the trailing comma is cut, so ["a", "", "b"] gives "a,b"; a null
     * logData or a null promotionIds gives "".
     */
    fun getActId(logData: SignItemModel.LogData?): String {
        logData?.let {
            var actIds = ""
            logData?.promotionIds?.let {
                for (i in it.indices) {
                    val id = it[i]
                    if (!TextUtils.isEmpty(id)) {
                        actIds += "$id,"
                    }
                }
                if (actIds.endsWith(",")) {
                    actIds = actIds.substring(0, actIds.length - 1)
                }
            }

            return actIds
        }
        return ""
    }

    override fun loadData() {
    }
}

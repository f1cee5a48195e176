/*
 * Holds process-wide state for choosing a Pix bank: a copy of the bank list searched by name, the
 * selected and pending bank codes, a selection callback, and LiveData that carries sections and
 * the final result. Activities register themselves, so postResultAndFinish can publish the result,
 * finish those still alive and reset the codes in one step.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.once.OnceValue
import com.didi.global.fintech.cashier.model.net.response.pix.PixBankItem
import com.didi.global.fintech.cashier.network.PixNetwork
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import tracker.TrackerConfig
import java.lang.ref.WeakReference

/**
 * Shared state for the Pix bank selection flow: the bank list, the selection
 * callback, the posted sections and the final result.
 */
object PixBankStore {

    val sectionsLiveData = MutableLiveData<OnceValue<List<String>?>>()

    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun postSections(sections: List<String>?) {
        sectionsLiveData.value = OnceValue(sections)
    }

    var selectedBankCode: String? = null
    var onBankSelected: ((PixBankData, position:Int) -> Unit)? = null

    /**
     * Does nothing when no callback is set; the position passed is always 2.
     */
    fun invokeBankCallback(bank: PixBankData) {
        onBankSelected?.invoke(bank,2)
    }

    var pendingBankCode : String? = null

    val sectionLiveData = MutableLiveData<OnceValue<String>>()


    fun postSection(section: String) {
        sectionLiveData.value = OnceValue(section)
    }

    private val bankItems = mutableListOf<PixBankItem>()

    /**
     * Copies the entries, so later changes to the caller's list do not affect filtering.
     */
    fun setBankItems(banks: List<PixBankItem>) {
        bankItems.clear()
        bankItems.addAll(banks)
    }

    /**
     * Case-insensitive substring match: "ita" matches "Itaú". Items with a null orgName never
     * match, and an empty filter returns every item that has a name.
     */
    fun filterBanks(filter: String): List<PixBankItem> {
        return bankItems.filter {
            it.orgName?.lowercase()?.contains(filter.lowercase()) == true
        }
    }

    data class PixResult(
        val type: String?,
        var result: Int,
    )

    private val saveUrlConfig by lazy {
        TrackerConfig("pix_open_bank_save_url")
    }

    private val pixNetwork: PixNetwork by lazy {
        PixNetwork.getInstance(CashierFacade.getInstance().getContext())
    }

    val resultLiveData = MutableLiveData<OnceValue<PixResult>>()

    /**
     * Weak references keep this singleton from holding finished activities in memory.
     */
    private val activeActivities = mutableSetOf<WeakReference<FragmentActivity>>()

    fun registerActivity(activity: FragmentActivity) {
        activeActivities.add(WeakReference(activity))
    }

    /** Publishes the result only: the pages stay open (the redirect page finishes itself). */
    fun postResult(type: String, result: Int) {
        resultLiveData.value = OnceValue(PixResult(type, result))
    }

    /** Publishes the result, finishes every registered activity and resets the selection. */
    fun postResultAndFinish(type: String, result: Int) {
        resultLiveData.value = OnceValue(PixResult(type, result))
        activeActivities.forEach { ref ->
            val a = ref.get()
            if (a != null && !a.isFinishing) a.finish()
        }
        // Cleared so that a later result does not try to finish these activities again.
        activeActivities.clear()
        pendingBankCode = null
        selectedBankCode = null
    }
}

/*
 * Loads the country list for a country picker and filters it for search. The list is cached in
 * MembershipState2 together with an md5 that is sent with each request; a response with no md5 or
 * the same md5, or a failed request, shows the cached list instead. filterCountries reads
 * countries, so it only finds matches after loadData has posted a list. The flag image base URL
 * from a response is written to preferences only when it differs from the stored one.
 */
package com.didi.global.fintech.membership.vm

import com.didi.payment.base.ui.event.Event as Event2
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.base.BaseViewModel
import com.didi.global.fintech.membership.net.MembershipRpcService
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.PrefsStore
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class CountryListVM(application: Application) : BaseViewModel(application) {
    private val apiClient = MembershipRpcService(application)

    //原始的国家列表数据
    val countries: MutableLiveData<MutableList<CountryListResp.CountryData>> = MutableLiveData()

    //搜索结果时需要显示的国家列表
    val filteredCountries: MutableLiveData<Event2<MutableList<CountryListResp.CountryData>>> =
        MutableLiveData()

    //从原始的国家列表里筛选搜索结果
    fun filterCountries(filter: String) {
        // An empty filter or no loaded list yields an empty result, not the full list; matching is
        // a case-insensitive substring test on name, so "an" matches "Angola" and a null name
        // never matches.
        val resultCountries: MutableList<CountryListResp.CountryData> = ArrayList()
        if (filter.isNotEmpty()) {
            if (countries.value != null) {
                resultCountries.addAll(countries.value!!.filter { o ->
                    o.name?.contains(filter, true)
                        ?: false
                })
            }
        }
        filteredCountries.value = Event2(resultCountries)
    }

    override fun loadData() {
        isLoading.value = true
        apiClient.fetchCountryList(Membership.mConfig.getLang(),
            MembershipState2.defaultMd5, object : RpcCallbacks.RpcCallback<CountryListResp> {
                override fun onSuccess(resp: CountryListResp?) {
                    isLoading.value = false
                    val data = resp?.data
                    // A null response or data leaves countries untouched and skips the flag URL
                    // update.
                    if (resp == null || data == null) {
                        return
                    }
                    val md5 = data.md5
                    if (md5 == null || md5.isEmpty() || MembershipState2.defaultMd5 == md5) {
                        fallbackToCache()
                    } else {
                        applyCountries(data.countryList?.toMutableList(), md5)
                    }
                    applyFlagBaseUrl(data.natFlagBaseUrl)
                }

                override fun onFailure(e: IOException?) {
                    isLoading.value = false
                    fallbackToCache()
                }
            })
    }

    private fun fallbackToCache() {
        // With an empty or absent cache, countries keeps whatever value it had.
        if (!MembershipState2.countryList.isNullOrEmpty()) {
            countries.value = MembershipState2.countryList.toMutableList()
        }
    }

    /**
     * md5 and list are stored together so the next request sends the md5 of the cached list; a
     * null list changes neither.
     */
    private fun applyCountries(countryList: MutableList<CountryListResp.CountryData>?, md5: String) {
        if (countryList != null) {
            countries.value = countryList
            MembershipState2.defaultMd5 = md5
            MembershipState2.countryList = countryList!!
        }
    }

    private fun applyFlagBaseUrl(url: String?) {
        // Compares against the stored value, or a default when unset, and writes only a changed
        // URL.
        if (url != null && url != PrefsStore.getStringPref(getApplication<Application>(), "sp_nat_flag_base_url", "http://img0.cdn.example/static/passport_flag_png/country_flag/")) {
            PrefsStore.setStringPref(getApplication<Application>(), "sp_nat_flag_base_url", url)
        }
    }
}

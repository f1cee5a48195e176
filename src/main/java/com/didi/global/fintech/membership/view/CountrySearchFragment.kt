/*
 * Filters the shared country list as the user types and shows the matches grouped into sections.
 * Each text change calls filterCountries on the activity-scoped CountryListVM, and the result
 * comes back through filteredCountries into the local list and then the adapter. Picking a country
 * saves it in the same way as the list page, but afterwards it finishes the host activity instead
 * of just this page. The input gets focus and the keyboard as soon as the content view is built.
 */
package com.didi.global.fintech.membership.view

import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config4.MembershipSessionStore
import app.holder2.TaggedValue2 as TaggedValue
import app.ui.text.KeyboardHelper
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp
import com.didi.global.fintech.membership.ui.indexview.MembershipHeaderDividerDecoration
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.NoOpTextWatcher
import com.didi.global.fintech.membership.utils.setCountryArea
import com.didi.global.fintech.membership.view.adapter.CountryListAdapter
import com.didi.global.fintech.membership.vm.CountryListVM
import com.didi.global.fintech.membership.vm.event.EventObserver

class CountrySearchFragment : MBaseFragment<CountryListVM>() {

    /**
     * Replaced in full on each filtered result; the same list feeds the adapter's sections.
     */
    private val results = mutableListOf<CountryListResp.CountryData>()

    private var searchInput: EditText? = null
    private var cancelButton: View? = null
    private var resultRecycler: RecyclerView? = null

    private lateinit var adapter: CountryListAdapter
    private lateinit var headerDecoration: MembershipHeaderDividerDecoration

    override fun initViewModels() {
        // Same activity scope as the list page, so both pages work on one CountryListVM.
        vm = ViewModelProvider(requireActivity()).get(CountryListVM::class.java)

        // Unlike the list page, this page calls neither observeLoading nor loadData here; it shows
        // only what filterCountries emits.
        vm.filteredCountries.observe(viewLifecycleOwner, EventObserver { filtered ->
            results.clear()
            results.addAll(filtered)
            val pairs = results.map { TaggedValue(it.sortKey, it) }
            adapter.setSections(pairs)
        })
    }

    override fun initContentView(rootView: View) {

        searchInput = findRootViewById(R.id.et_country)
        cancelButton = findRootViewById(R.id.tv_cancel)
        resultRecycler = findRootViewById(R.id.rv_country_list)

        adapter = CountryListAdapter { country ->
            MembershipState2.currentCountry = country
            activity?.applicationContext?.let { appContext ->
                // 缺少区号或地区时直接返回，不关闭页面
                val callingCode = country.callingCode ?: return@CountryListAdapter
                MembershipSessionStore.setCountryCode(callingCode, appContext)
                MembershipState2.countryCode = callingCode
                val area = country.area ?: return@CountryListAdapter
                appContext.setCountryArea(area)
                MembershipState2.lastCountryIso = area
            }
            // Closes the host activity instead of calling finishPage; a missing calling code or
            // area returns earlier, so the activity stays open.
            activity?.finish()
        }
        resultRecycler?.layoutManager = LinearLayoutManager(activity)
        resultRecycler?.adapter = adapter

        // Uses the same default divider style as the list page, so section headers look the same
        // on both pages.
        headerDecoration = MembershipHeaderDividerDecoration(MembershipHeaderDividerDecoration.defaultConfig)
        resultRecycler?.addItemDecoration(headerDecoration)

        searchInput?.addTextChangedListener(object : NoOpTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Runs on every edit, deletions included, so clearing the field sends an empty
                // keyword to filterCountries.
                editable?.toString()?.let { keyword ->
                    vm.filterCountries(keyword)
                }
            }
        })

        // Cancel goes through onTitleLeftClick, so it also clears focus from the input.
        cancelButton?.setOnClickListener { onTitleLeftClick() }

        // 聚焦输入框并弹出软键盘
        searchInput?.let{
            it.requestFocus()
            KeyboardHelper.showKeyboard(it.context, it)
        }
    }

    override fun onTitleLeftClick() {
        // The base back handling runs first, and the input loses focus after it.
        super.onTitleLeftClick()
        searchInput?.let {
            clearEditTextFocus(it)
        }
    }

    override fun onInflateLayout(): Int {
        return R.layout.membership_fragment_country_search
    }

    override fun getTitleBarStyle(): Int {
        return R.string.Fintech_Payment_sign_lWMn_bNZc
    }
}

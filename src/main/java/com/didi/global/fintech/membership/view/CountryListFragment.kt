/*
 * Shows countries grouped into sections, with an index bar for jumping between them, and saves the
 * country the user picks before closing the page. Data flows from the view model's countries
 * LiveData into the local list, then into the adapter's sections, and then into the index bar,
 * which reads its titles back from the adapter. The observer uses the lateinit adapter, so
 * initContentView must have run before the first emission. The search icon opens
 * CountrySearchFragment, which reads the same CountryListVM.
 */
package com.didi.global.fintech.membership.view

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config4.MembershipSessionStore
import app.holder2.TaggedValue2 as TaggedValue
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp
import com.didi.global.fintech.membership.ui.indexview.MembershipHeaderDividerDecoration
import com.didi.global.fintech.membership.ui.indexview.MembershipIndexBar
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.setCountryArea
import com.didi.global.fintech.membership.view.adapter.CountryListAdapter
import com.didi.global.fintech.membership.vm.CountryListVM

class CountryListFragment : MBaseFragment<CountryListVM>() {

    /**
     * Holds the latest emitted list; it is cleared and refilled on every emission, so it never
     * keeps countries from earlier loads.
     */
    private val countries = mutableListOf<CountryListResp.CountryData>()

    private var countryRecycler: RecyclerView? = null
    private var indexBar: MembershipIndexBar? = null

    private lateinit var adapter: CountryListAdapter
    private lateinit var headerDecoration: MembershipHeaderDividerDecoration

    override fun initViewModels() {
        // Scoped to the host activity, so fragments in the same activity share one CountryListVM
        // and its data.
        vm = ViewModelProvider(requireActivity()).get(CountryListVM::class.java)
        observeLoading(vm)
        vm.countries.observe(viewLifecycleOwner) { list ->
            countries.clear()
            countries.addAll(list)
            // Pairs each country with its sortKey for the adapter's setSections.
            val pairs = countries.map { TaggedValue(it.sortKey, it) }
            adapter.setSections(pairs)
            // Runs after setSections so that the index bar picks up the section titles just built.
            refreshIndexBar()
        }
        vm.loadData()
    }

    override fun initTitleView(titleLayout: View) {
        super.initTitleView(titleLayout)
        titleBar?.setRightIcon(R.drawable.mmb_baseline_search_20) {
            goToNextPage(CountrySearchFragment::class.java)
        }
    }

    /**
     * Reads the section titles from the adapter and wires index-bar touches to scrollToSection, so
     * it must follow setSections.
     */
    private fun refreshIndexBar() {
        indexBar?.setSections(adapter.getSectionTitles())
        indexBar?.setOnIndexLetterChangedListener(object :
            MembershipIndexBar.OnIndexLetterChangedListener {
            override fun onLetterChanged(letter: CharSequence?, index: Int, yPercent: Float) {
                (letter as String?)?.let { scrollToSection(it) }
            }

            override fun onPressedChanged(pressed: Boolean) = Unit
        })
    }

    private fun scrollToSection(letter: String) {
        val pos = adapter.getSectionPosition(letter)
        val layoutManager = countryRecycler?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // An offset of 0 puts the section's first row at the top edge; a non-linear layout
            // manager makes this a no-op.
            layoutManager.scrollToPositionWithOffset(pos, 0)
        }
    }

    override fun initContentView(rootView: View) {

        countryRecycler = findRootViewById(R.id.rv_country_list)
        indexBar = findRootViewById(R.id.membership_index_bar)

        // On a click the country is always stored as current; the calling code and area are saved
        // only when the application context is available.
        adapter = CountryListAdapter { country ->
            MembershipState2.currentCountry = country
            activity?.applicationContext?.let { appContext ->
                // 缺少区号或地区时直接返回，不关闭页面
                val callingCode = country.callingCode ?: return@CountryListAdapter
                // The code is saved to the session store and to MembershipState2 before the area
                // is checked, so a country with a calling code but a null area keeps its code and
                // returns before finishPage, leaving the page open.
                MembershipSessionStore.setCountryCode(callingCode, appContext)
                MembershipState2.countryCode = callingCode
                val area = country.area ?: return@CountryListAdapter
                appContext.setCountryArea(area)
                MembershipState2.lastCountryIso = area
            }
            // Also reached when activity is null, which skips every save except setCurrentCountry.
            postPageAction()
        }
        countryRecycler?.layoutManager = LinearLayoutManager(activity)
        countryRecycler?.adapter = adapter
        // Draws the section header dividers over the same adapter's rows.
        headerDecoration = MembershipHeaderDividerDecoration(MembershipHeaderDividerDecoration.defaultConfig)
        countryRecycler?.addItemDecoration(headerDecoration)
    }

    override fun onInflateLayout(): Int {
        return R.layout.membership_fragment_country_list
    }

    override fun getTitleBarStyle(): Int {
        return R.string.Fintech_Payment_sign_vQjL_lPLW
    }
}

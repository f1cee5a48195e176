/*
 * Supplies ViewPager2 with one MainWebFragment per tab, built from the URL and title resource at
 * the same position. The item count comes from MainActivity.tabUrls, so urlList and titleList must
 * be at least that long.
 */
package com.didiglobal.fleet.fusion.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.didi.sdk.util.ResUtil
import com.didichuxing.driver.sdk.DriverApplication
import com.didiglobal.fleet.MainActivity

class MainWebFragmentsAdapter(
    activity: FragmentActivity,
    private val urlList: List<String>,
    private val titleList: List<Int>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = MainActivity.getTabTitles().size

    /**
     * The title resource id is resolved to a string through the application when each fragment is
     * created.
     */
    override fun createFragment(position: Int): Fragment =
        MainWebFragment.Factory.newInstance(
            urlList[position],
            ResUtil.getString(
                DriverApplication.getInstance().application,
                titleList[position]
            )
        )
}

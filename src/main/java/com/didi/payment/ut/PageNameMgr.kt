/*
 * Keeps a one-step page history that tracking code reads back as activity-level names only.
 */
package com.didi.payment.ut

import android.annotation.SuppressLint
import android.util.Log

/*
pagename:
activityname::fragmentname
 */
@SuppressLint("SupportAnnotationUsage")
object PageNameMgr {

    const val LINK_SYMBOL = "::"

    /**
     * Both start empty, so the first real update moves the empty string into prevPageName.
     */
    private var curPageName = ""
    private var prevPageName = ""

    val originalCurPageName
        get() = curPageName

    //keeps the current and the previous page name
    @JvmStatic
    fun updateCurPageName(newPageName: String) {

        //same pagename，no need update
        Log.e("ddf-ut", "before: curPageName = $curPageName  prevPageName = $prevPageName")
        if (newPageName == curPageName) {
            Log.e("ddf-ut", "after: not need update")
            return
        }

        //new pagename extends the current one，just replace it and keep the previous page
        if (newPageName.startsWith("$curPageName${PageNameMgr.LINK_SYMBOL}") && !curPageName.endsWith(PageNameMgr.LINK_SYMBOL, true)) {
            // For example, with the current name PayActivity and the new name
            // PayActivity::ListFragment, only the current name is replaced and the previous one
            // stays. Showing a fragment therefore does not count as leaving its activity.
            curPageName = newPageName
            Log.e("ddf-ut", "after: curPageName = $curPageName  prevPageName = $prevPageName")
            return
        }

        //otherwise need update stack
        prevPageName = curPageName
        curPageName = newPageName
        Log.e("ddf-ut", "after: curPageName = $curPageName  prevPageName = $prevPageName")
    }

    //前继页面
    @JvmStatic
    fun getPubFromPage(): String {
        // Drops everything from the first link symbol on, so PayActivity::ListFragment reports
        // PayActivity.
        return prevPageName.substringBefore(LINK_SYMBOL)
    }

    //current page
    @JvmStatic
    fun getPubPage(): String {
        return curPageName.substringBefore(LINK_SYMBOL)
    }
}

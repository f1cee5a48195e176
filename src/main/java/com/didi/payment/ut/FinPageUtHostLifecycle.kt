/*
 * Decides which page name to report when an activity or fragment becomes visible, and hands it to
 * PageNameMgr. Activities report their class simple name unless they implement IFinPageUtHost with
 * a non-empty pageName. Fragments report the activity name and the fragment name joined by the
 * link symbol. WebView hosts, and any host whose ignorePageUt returns true, are skipped before
 * anything is recorded.
 */
package com.didi.payment.ut

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@SuppressLint("LogNotTimber")
object FinPageUtHostLifecycle {
    /**
     * Falls back to the class simple name whenever the custom pageName is null or empty.
     */
    private fun getActivityPageName(activity: Activity): String {

        //1 get page name，from class simple name
        var pageName = activity.javaClass.simpleName

        if (activity is IFinPageUtHost) {

            //2 if activity is IFinPageUtHost，use user defined pagename
            val finPageUtHost = activity as IFinPageUtHost
            if (!TextUtils.isEmpty(finPageUtHost.pageName)) {
                pageName = finPageUtHost.pageName
            }
        }
        return pageName
    }

    @JvmStatic
    fun onActivityHostShow(activity: Activity, isWebView: Boolean, ignoreActThroughReplaceFragment: Boolean = false) {

        //1 webView pages are not tracked here
        if (isWebView) {
            Log.i("ddf-ut", "onActivityHostShow exclude WebView Page")
            return
        }

        //2 activity may opt out of page tracking
        if (activity is IFinPageUtHost) {
            val fpu = activity as IFinPageUtHost
            if (fpu.ignorePageUt()) {
                Log.i("ddf-ut", "onActivityHostShow exclude ignorePageUt Page")
                return
            }
        }
        // Suppose the flag is set and the current name is PayActivity::ListFragment. An activity
        // named PayActivity then matches the PayActivity:: check and returns, so the
        // fragment-level name is kept when the activity itself shows again.
        val actPageName = getActivityPageName(activity)

        //3 current page is already a fragment of this activity，don't update
        if (ignoreActThroughReplaceFragment && PageNameMgr.originalCurPageName.startsWith("$actPageName${PageNameMgr.LINK_SYMBOL}")) {
            Log.i("ddf-ut", "onActivityHostShow exclude ActivityA:FragmentA replaced by ActivityA")
            return
        }
        PageNameMgr.updateCurPageName(actPageName)
    }


    /**
     * Fragments not implementing IFinPageUtHost are ignored entirely, and an opted-out host
     * activity silences all of its fragments.
     */
    @JvmStatic
    fun onFragmentHostShow(fragment: Fragment) {
        if (fragment is IFinPageUtHost) {

            val activity: FragmentActivity? = fragment.activity
            if (activity is IFinPageUtHost) {
                val fpu = activity as IFinPageUtHost
                if (fpu.ignorePageUt()) {
                    return
                }
            }
            val fpu = fragment as IFinPageUtHost
            if (fpu.ignorePageUt()) {
                Log.i("ddf-ut", "onFragmentHostShow ignorePageUt")
                return
            }
            var fragmentName = fragment.javaClass.simpleName
            if (!TextUtils.isEmpty(fpu.pageName)) {
                fragmentName = fpu.pageName
            }

            //prefix with the hosting activity's page name
            var activityName = ""
            // A fragment with no activity yields a name that starts with the link symbol, such as
            // ::ListFragment.
            if (null != activity) {
                activityName = getActivityPageName(activity)
            }
            PageNameMgr.updateCurPageName("$activityName${PageNameMgr.LINK_SYMBOL}$fragmentName")
        }
    }
}

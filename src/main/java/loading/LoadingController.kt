/*
 * The waiting state of a page that has one loading view of its own: showLoading shows that view
 * over the page (and keeps taps from reaching what is under it), hideLoading hides it again.
 */
package loading

import android.app.Activity
import android.view.View

class LoadingController {
    private var loadingView: View? = null

    fun showLoading(activity: Activity, view: View?) {
        if (activity.isFinishing || view == null) {
            return
        }
        loadingView = view
        view.isClickable = true
        view.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
        loadingView = null
    }

    val isLoading: Boolean
        get() = loadingView?.visibility == View.VISIBLE
}

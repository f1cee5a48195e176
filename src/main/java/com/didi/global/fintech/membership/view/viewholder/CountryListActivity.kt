/*
 * Shows the country list fragment in a router-reachable container activity and closes the activity
 * when an action is posted.
 */
package com.didi.global.fintech.membership.view.viewholder

import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.view.CountryListFragment

/**
 * Country Picker
 */
@Router(
        scheme = ".*",
        host = "membership",
        path = "/country_list"
)
class CountryListActivity : BaseContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        attachRootFragment(CountryListFragment::class.java)
        // Any posted action closes the screen, and its code and extras are not read here.
        activityActionVM.actions.observe(this) {
            this.finish()
        }
    }
}

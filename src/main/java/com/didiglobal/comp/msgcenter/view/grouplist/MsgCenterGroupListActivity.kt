/*
 * Hosts the group list screen; launch starts it from any context.
 */
package com.didiglobal.comp.msgcenter.view.grouplist

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didiglobal.comp.msgcenter.base.AMsgCenterActivity

class MsgCenterGroupListActivity : AMsgCenterActivity() {

    companion object {

        fun launch(context: Context?) {
            // A null context does nothing.
            if (context == null) return
            val intent = Intent(context, MsgCenterGroupListActivity::class.java)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires a new task, hence the flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): MsgCenterGroupListFragment {
        return MsgCenterGroupListFragment()
    }
}

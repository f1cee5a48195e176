/*
 * Hosts a MsgListFragment and gives callers a start helper that opens the screen with a title and
 * a group type.
 */
package com.didiglobal.comp.msgcenter.view.msglist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.didiglobal.comp.msgcenter.base.AMsgCenterActivity

class MsgListActivity : AMsgCenterActivity() {

    companion object Launcher {

        fun start(context: Context?, title: String?, type: String?) {
            // Does nothing when the context is null or the type is null or empty, so the screen is
            // never started without a type.
            if (context != null
                    && !TextUtils.isEmpty(type)) {
                val intent = Intent(context, MsgListActivity::class.java)
                // Starting an activity from a context that is not an Activity, such as the
                // application, needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The title may be null and is passed on as is.
                intent.putExtra("title", title)
                intent.putExtra("type", type)
                context.startActivity(intent)
            }
        }

    }

    override fun createFragment(): MsgListFragment {
        return MsgListFragment()
    }

}

/*
 * Starts GlobalScanActivity with the entry point, the user type and any initial manual-input items
 * as intent extras. It also turns the entry-point strings back into the ScanFrom enum.
 */
package com.didiglobal.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didiglobal.scan.data.ManualInputInfo
import com.didiglobal.scan.data.ManualInputInfoItem
import com.didiglobal.scan.view.activity.GlobalScanActivity

object GlobalScan {

    fun startScan(
        from: ScanFrom, context: Context, userType: Int, initData: List<ManualInputInfoItem>?
    ) {
        val intent = Intent(context, GlobalScanActivity::class.java)
        intent.putExtra("key_from", from.from)
        intent.putExtra("key_usertype", userType)
        val info = ManualInputInfo()
        // A ManualInputInfo is always attached, even when it is empty, because a null or empty
        // initData list is skipped.
        if (!initData.isNullOrEmpty()) {
            info.infoList.addAll(initData)
        }
        intent.putExtra("key_input_info", info)

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Any unknown string, such as "profile", falls back to INDEX.
     */
    fun fromString(fromStr: String): ScanFrom {
        val defaultFrom = ScanFrom.INDEX
        return when (fromStr) {
            ScanFrom.SIDEBAR.from -> ScanFrom.SIDEBAR
            ScanFrom.WALLET.from -> ScanFrom.WALLET
            defaultFrom.from -> defaultFrom
            else -> defaultFrom
        }
    }

    enum class ScanFrom(val from: String) {
        INDEX("index"), SIDEBAR("sidebar"), WALLET("wallet"),
    }
}

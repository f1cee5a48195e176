/*
 * Settings screen for the simulated start-up crash. Each checkbox and seek bar writes straight
 * into the CrashMockHelper singleton's in-memory cache. Listeners are attached before the stored
 * values are applied, so those initial assignments still refresh the labels and the settings
 * layout. Settings reach disk through saveCache, both in onPause and before the restart button
 * relaunches the process.
 */
package com.didiglobal.driver.core.sdk.crash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import viewext.setVisible
import cashier.ui.UiThread2
import com.didiglobal.driver.core.R

class AppStartCrashMockActivity : AppCompatActivity() {


    private var mockEnableCheckBox: CheckBox? = null
    private var happenTimeText: TextView? = null
    private var happenTimeSeekBar: SeekBar? = null
    private var settingLayout: View? = null
    private var monitorTimeText: TextView? = null
    private var monitorTimeSeekBar: SeekBar? = null
    private var maxCountText: TextView? = null
    private var maxCountSeekBar: SeekBar? = null
    private var recoveryCheckBox:CheckBox? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_start_crash_mock)
        mockEnableCheckBox = findViewById(R.id.crashMockEnable)
        settingLayout = findViewById(R.id.crashSettingLayout)
        recoveryCheckBox = findViewById(R.id.crashRecovery)
        happenTimeText = findViewById(R.id.crashHappenTimeText)
        happenTimeSeekBar = findViewById(R.id.crashHappenTimeSb)
        monitorTimeText = findViewById(R.id.crashMonitorTimeText)
        monitorTimeSeekBar = findViewById(R.id.crashMonitorTimeSb)
        maxCountText = findViewById(R.id.crashMaxCountTv)
        maxCountSeekBar = findViewById(R.id.crashMaxCountSb)
        // The settings layout is shown only while the mock is enabled. At the end of onCreate,
        // assigning the stored value fires this listener whenever it differs from the default
        // unchecked state.
        mockEnableCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            settingLayout?.setVisible(isChecked)
            CrashMockHelper.getInstance().setCrashMockEnabled(isChecked)
        }
        recoveryCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            CrashMockHelper.getInstance().setRecoveryEnabled(isChecked)
        }
        happenTimeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                happenTimeText?.text = progress.toString()
                // The fromUser guard lets the programmatic progress assignment at the end of
                // onCreate update the label without writing the loaded value back into the cache.
                // The same guard is used in the two seek bars below.
                if (fromUser)
                    CrashMockHelper.getInstance().setCrashDuration(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        monitorTimeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                monitorTimeText?.text = progress.toString()
                if (fromUser)
                    CrashMockHelper.getInstance().setMonitorDuration(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        maxCountSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                maxCountText?.text = progress.toString()
                if (fromUser)
                    CrashMockHelper.getInstance().setMaxCrashCount(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })


        // saveCache writes the file on a background thread. The relaunch therefore waits 2000 ms
        // instead of exiting at once, because relaunchApp ends the process.
        findViewById<View>(R.id.restartApp).setOnClickListener {
            CrashMockHelper.getInstance().saveCache()
            UiThread2.postOnMainDelayed(Runnable {
                relaunchApp()
            }, 2000)
        }
        // The stored state is applied after every listener is attached, so the labels and the
        // layout visibility match the loaded values.
        mockEnableCheckBox?.isChecked = CrashMockHelper.getInstance().isCrashMockEnabled()
        recoveryCheckBox?.isChecked = CrashMockHelper.getInstance().isRecoveryEnabled()
        happenTimeSeekBar?.progress = CrashMockHelper.getInstance().getCrashDuration()
        monitorTimeSeekBar?.progress = CrashMockHelper.getInstance().getMonitorDuration()
        maxCountSeekBar?.progress = CrashMockHelper.getInstance().getMaxCrashCount()
    }

    /**
     * Leaving the screen persists whatever has been changed, even without a restart.
     */
    override fun onPause() {
        super.onPause()
        CrashMockHelper.getInstance().saveCache()
    }

    private fun relaunchApp() {
        // The double-bang throws if the package has no launcher activity. makeRestartActivityTask
        // builds an intent that starts that activity as the root of a cleared task.
        val intent = packageManager.getLaunchIntentForPackage(packageName)!!
        val restartIntent = Intent.makeRestartActivityTask(intent.component)
        startActivity(restartIntent)
        // Killing the process right after starting the activity means the app comes back with a
        // fresh process, which reloads the saved settings.
        Runtime.getRuntime().exit(0)
    }
}

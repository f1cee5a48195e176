/*
 * Replays recorded sensor and GPS samples into the SecurityTracker singleton at about their
 * recorded pace. start2 restarts the tracker and loads both lists on a new thread. It then runs
 * the two replays in parallel on a fixed pool. Each loop sleeps between items and checks the
 * shared stopped flag before every item.
 */
package com.didichuxing.tracklib.test

import android.content.Context
import com.didichuxing.tracklib.SecurityTracker
import com.didichuxing.tracklib.model.Location
import com.didichuxing.tracklib.model.SensorsData
import com.didiglobal.driver.core.support.util.hook.TaskExecutor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode
import kotlin.math.min

class MockDataManager {
    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MockDataManager() }

        fun getInstance(): MockDataManager {
            return instanceLazy.value
        }
    }

    private val threadPool: ExecutorService = Executors.newFixedThreadPool(3)

    /**
     * Written by start2 and read by the replay threads, so volatile makes a change visible to the
     * loops, which break before their next item.
     */
    @Volatile
    private var stopped = true

    // 按原始数据间隔回放 gps 数据, 时间戳换成当前时间
    private fun replayGps(gpsDatas: List<Location>, minTimestamp: Long) {
        "GPS data size: ${gpsDatas.size}"
        var playTimestamp = System.currentTimeMillis()
        var lastRealUpdateTimestamp = 0L

        if (gpsDatas.isEmpty()) return

        var lastTimestamp = gpsDatas.first().timeStamp
        for ((index, location) in gpsDatas.withIndex()) {
            if (stopped) break
            val interval: Long = if (index > 0) {
                location.timeStamp - lastTimestamp
            } else 0
            // Saved before the rewrite below, because the next interval must come from the
            // recorded timestamp, not the replayed one.
            lastTimestamp = location.timeStamp

            // Timestamps restart at the current time and keep the recorded gaps: recorded 5000 and
            // 6000, replayed from 100000, become 100000 and 101000.
            location.timeStamp = playTimestamp + interval
            // Wanted gap minus time already spent since the last delivery: a gap of 1000 with 300
            // elapsed sleeps 700.
            val shouldSleepMillis = (location.timeStamp - playTimestamp) - (System.currentTimeMillis() - lastRealUpdateTimestamp)

            // The first item is sent at once, and waits of 2 ms or less are skipped.
            if (lastRealUpdateTimestamp != 0L && shouldSleepMillis > 2) {
                Thread.sleep(shouldSleepMillis)
            }

            SecurityTracker.getInstance().onLocationUpdate(location)

            lastRealUpdateTimestamp = System.currentTimeMillis()
            playTimestamp = location.timeStamp
        }
    }


    // 按原始数据间隔回放传感器数据
    private fun replaySensors(imuDatas: List<SensorsData>, minTimestamp: Long) {
        var lastRealUpdateTimestamp = 0L

        if (imuDatas.isEmpty()) return

        var lastTimestamp = imuDatas.first().timeStamp
        for ((index, sensorsData) in imuDatas.withIndex()) {
            if (stopped) break
            val interval: Long = if (index > 0) {
                sensorsData.timeStamp - lastTimestamp
            } else 0
            lastTimestamp = sensorsData.timeStamp

            // Unlike the GPS path, this sleeps the whole recorded gap without subtracting delivery
            // time, and sensor timestamps stay as recorded.
            val shouldSleepMillis = interval

            if (lastRealUpdateTimestamp != 0L && shouldSleepMillis > 2) {
                Thread.sleep(shouldSleepMillis)
            }

            SecurityTracker.getInstance().onSensorDataUpdate(sensorsData)

            lastRealUpdateTimestamp = System.currentTimeMillis()
        }

    }

    fun start2(context: Context) {

        stopped = false
        SecurityTracker.getInstance().stop()
        SecurityTracker.getInstance().start(2, false)


        TaskExecutor.newThread(
            "com.didichuxing.tracklib.test.MockDataManager:33",
            "ThreadSingle"
        ) {
            // Loading runs off the caller's thread; first is the sensor list, second the GPS list.
            val pair = MockDataLoader.load(context)

            val imuDatas = pair.first
            val gpsDatas = pair.second

            // 获取时间最小的数据戳
            val minImuTimestamp = imuDatas.firstOrNull()?.timeStamp ?: Long.MAX_VALUE
            // An empty list yields Long.MAX_VALUE, so min takes the other list's first timestamp.
            val minGpsTimestamp = gpsDatas.firstOrNull()?.timeStamp ?: Long.MAX_VALUE
            val minTimestamp = min(minImuTimestamp, minGpsTimestamp)

            TaskExecutor.execute("com.didichuxing.tracklib.test.MockDataManager:43", "ThreadPool", threadPool) {
                replaySensors(imuDatas, minTimestamp)
            }

            TaskExecutor.execute("com.didichuxing.tracklib.test.MockDataManager:46", "ThreadPool", threadPool) {
                replayGps(gpsDatas, minTimestamp)
            }
        }.start()

    }


}

/*
 * Context extension that forwards a timestamp string to TimeSync's device-minus-server difference.
 */
package app.cashier3

import android.content.Context

fun Context.calcTimeDiff(prevTimestamp: String): Long? {
    // 业务代码：基于服务端时间戳计算与本地时间的差值
    return TimeSync.diffFromServerTime(prevTimestamp)
}

package com.didichuxing.blank.monitor.spi

import java.util.HashMap

/**
 * 监测数据结果监听器
 */
interface MonitorDataListener {
    /**
     * 返回结果数据
     */
    fun onData(result: HashMap<String, Any>?)
}

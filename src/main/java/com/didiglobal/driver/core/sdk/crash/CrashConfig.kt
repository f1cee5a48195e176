/*
 * Holds the three crash-recovery settings that createConfig returns.
 */
package com.didiglobal.driver.core.sdk.crash

data class CrashConfig(val monitorTime: Int, val maxCrashTime: Int, val recoveryEnable: Int)

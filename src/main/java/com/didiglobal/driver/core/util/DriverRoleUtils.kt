/*
 * True when the region is either fleet or brfleet.
 */
package com.didiglobal.driver.core.util

import com.didichuxing.driver.sdk.RegionUtils

object DriverRoleUtils {
    fun isFleetRole() = RegionUtils.isRegion("fleet") || RegionUtils.isRegion("brfleet")
}

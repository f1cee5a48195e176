/*
 * Holds navigation feature flags, set once on first access from a remote toggle and exposed as
 * read-only booleans. Each flag becomes true only when its value equals 1. If the toggle is
 * inactive or any exception is thrown, the declared defaults remain.
 */
package com.fenrano.navigation.utils

import com.didichuxing.apollo.sdk.a_2

internal object NaviApolloToggles {

    private var multiRoutePollingOpt = false
    var isEnableTrafficCheck = true
        private set
    var isPickUpTypeWrapEnable = false
        private set

    var isOverviewOptionalRoute = true
        private set

    init {
        try {
            val commonToggle =
                a_2.f("global_map_driver_common_param_toggle")
            // When a() is false, nothing is assigned and the defaults hold, but the log below
            // still runs.
            if (commonToggle.a()) {
                (commonToggle.c().b("multi_route_polling_opt", 0)
                    .let { it != null && it == 1 })
                    .apply {
                        multiRoutePollingOpt = this
                    }

                (commonToggle.c().b("overview_optional_route", 1)
                    .let { it != null && it == 1 })
                    .apply {
                        isOverviewOptionalRoute = this
                    }

                (commonToggle.c().b("enable_check_traffic", 1)
                    .let { it != null && it == 1 })
                    .apply {
                        isEnableTrafficCheck = this

                    }

                (commonToggle.c().b("pickUpType_wrap_enable", 1)
                    .let { it != null && it == 1 })
                    .apply {
                        isPickUpTypeWrapEnable = this

                    }

            }
            // Logs the polling flag whether or not the toggle was active.
            HWLogWrapper.log(
                "MultiRoutePollingOptApollo",
                "enableOpt=${multiRoutePollingOpt}"
            )
        } catch (e: Throwable) {
            // keep the defaults when the toggle cannot be read
        }

    }

    /**
     * A read-only view of the private flag.
     */
    val isMultiRoutePollingOpt: Boolean
        get() = multiRoutePollingOpt
}

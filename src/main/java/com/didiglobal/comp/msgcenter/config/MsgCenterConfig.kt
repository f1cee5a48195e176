/*
 * Holds the message center's settings and pluggable handlers. The constructor is private, so a
 * config can only be made through the nested Builder. Each Builder setter stores its value and
 * returns the same builder, which allows chained calls. build then puts a default in place of
 * every handler left unset. It uses the device locale's language when no language was given.
 */
package com.didiglobal.comp.msgcenter.config

import java.util.Locale
import java.util.concurrent.TimeUnit

class MsgCenterConfig private constructor(
        private val debug: Boolean,
        private val language: String,
        val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        val timeoutProvider: TimeoutProvider,
        val timeFormatter: TimeFormatter,
        val navigator: Navigator,
        val tracker: MsgCenterTracker,
        val userProvider: BottomBarView
) {
    class Builder {
        private var debug: Boolean = false
        private var language: String? = null
        /**
         * Stays at milliseconds when setTimeUnit is never called.
         */
        private var timeUnit: TimeUnit = TimeUnit.MILLISECONDS
        private var timeoutProvider: TimeoutProvider? = null
        private var timeFormatter: TimeFormatter? = null
        private var tracker: MsgCenterTracker? = null
        private var navigator: Navigator? = null
        private var userProvider: BottomBarView? = null

        fun setTimeoutProvider(handler: TimeoutProvider):Builder {
            timeoutProvider = handler
            return this
        }

        fun setTimeFormatter(handler: TimeFormatter):Builder {
            timeFormatter = handler
            return this
        }

        fun setTracker(handler: MsgCenterTracker):Builder {
            tracker = handler
            return this
        }

        fun setNavigator(handler: Navigator):Builder {
            navigator = handler
            return this
        }

        fun setUserProvider(handler: BottomBarView):Builder {
            userProvider = handler
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        /*
      设置时间单位
     */
        fun setTimeUnit(unit: TimeUnit): Builder {
            timeUnit = unit
            return this
        }

        /**
         * Can be called more than once; each call returns a new config that shares any handler
         * instances that were set.
         */
        fun build(): MsgCenterConfig {
            // With language null, the default locale's language code is used, for example en on an
            // English device.
            val finalLanguage = if (language == null) {
                Locale.getDefault().language
            } else {
                language
            }
            return MsgCenterConfig(
                    debug,
                    finalLanguage!!,
                    timeUnit,
                    timeoutProvider ?: DefaultTimeoutProvider(),
                    timeFormatter ?: DefaultTimeFormatter(),
                    navigator ?: NoOpNavigator(),
                    tracker ?: NoOpTracker(),
                    userProvider ?: DefaultUserProvider()
            )
        }
    }

}

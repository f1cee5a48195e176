/*
 * Receives analytics callbacks such as events, page views, clicks, durations and errors. Every
 * method has an empty default body except recordError, so an implementer must provide at least
 * that one and may override the rest.
 */
package com.didiglobal.comp.msgcenter.config

interface MsgCenterTracker {
    fun setDebugMode(debug: Boolean) {

    }


    fun recordEvent(category: String?, name: String?) {

    }

    fun recordPageView(screen: String?) {
        
    }

    fun recordPageExit(screen: String?) {

    }

    fun recordValue(key: String?, value: String?) {

    }

    fun recordError(log: String, t: Throwable)

    fun recordScreen(screen: String?) {

    }

    fun recordDuration(duration: Long, isForeground: Boolean) {

    }

    fun recordAction(action: String, duration: Long, counter: String?) {

    }

    fun recordClick(position: String?) {

    }

    fun setVisible(visible: Boolean) {

    }

    fun recordTiming(loadTime: Long, waitOnMainThread: Boolean) {

    }

}

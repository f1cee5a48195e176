/*
 * View helpers of the cashier UI kit. The click forms (setClickListener, bind, setDebouncedClick,
 * setThrottledClick, setOnIntervalClickListener) all drop a click that follows the view's last
 * accepted click within CLICK_INTERVAL_MS, so a double tap runs the action once. bindText sets a
 * TextView's text (null as empty); setTextOrHide and setTextOrGone show the text, or hide the view
 * (GONE) when it is null or blank.
 */
package com.didi.global.fintech.cashier.lib.ui.kts

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import java.util.WeakHashMap

const val CLICK_INTERVAL_MS = 500L

private val lastClicks = WeakHashMap<View, Long>()

private fun View.acceptClick(): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = lastClicks[this]
    if (last != null && now - last < CLICK_INTERVAL_MS) return false
    lastClicks[this] = now
    return true
}

fun View.setClickListener(block: (View) -> Unit) {
    setOnClickListener { if (it.acceptClick()) block(it) }
}

fun View.bind(block: (View) -> Unit) = setClickListener(block)

fun View.setDebouncedClick(block: (View) -> Unit) = setClickListener(block)

fun View.setThrottledClick(block: (View) -> Unit) = setClickListener(block)

fun View.setOnIntervalClickListener(block: (View) -> Unit) = setClickListener(block)

fun View.setOnThrottleClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.setOnNoDoubleClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.setDebouncedClickListener(block: (View) -> Unit) = setClickListener(block)

/** Shows a server message; null shows nothing. */
fun TextView.setMessageText(text: CharSequence?) = bindText(text)

fun TextView.bindText(text: CharSequence?) {
    setText(text ?: "")
}

fun TextView.setTextValue(text: CharSequence?) = bindText(text)

fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        setText(text)
        visibility = View.VISIBLE
    }
}

fun TextView.setTextOrGone(text: CharSequence?) = setTextOrHide(text)


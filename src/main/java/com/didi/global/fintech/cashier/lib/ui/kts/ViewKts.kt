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

fun View.setClickListener(clickCallback: (View) -> Unit) {
    setOnClickListener { if (it.acceptClick()) clickCallback(it) }
}

fun View.bind(block: (View) -> Unit) = setClickListener(block)

fun View.setDebouncedClick(block: (View) -> Unit) = setClickListener(block)

fun View.setThrottledClick(block: (View) -> Unit) = setClickListener(block)

fun View.setOnIntervalClickListener(block: (View) -> Unit) = setClickListener(block)

fun View.setOnThrottleClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.setOnNoDoubleClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.setDebouncedClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.setOnSingleClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.setOnSafeClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.debounceClick(block: (View) -> Unit) = setClickListener(block)
fun View.setClick(block: (View) -> Unit) = setClickListener(block)
fun View.click(block: (View) -> Unit) = setClickListener(block)
fun View.onClickDebounced(block: (View) -> Unit) = setClickListener(block)
fun View.setThrottledClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.clickWithDelay(block: (View) -> Unit) = setClickListener(block)
fun View.setThrottleClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.setOnSingleClick(block: (View) -> Unit) = setClickListener(block)
fun View.setDebounceClickListener(block: (View) -> Unit) = setClickListener(block)
fun View.onSingleClick(block: (View) -> Unit) = setClickListener(block)
fun View.onClick(block: (View) -> Unit) = setClickListener(block)
fun View.onDebounceClick(block: (View) -> Unit) = setClickListener(block)
fun View.setDebounceClick(block: (View) -> Unit) = setClickListener(block)

/** Callers name the block either action or click; whichever is given runs. */
fun View.throttleClick(action: ((View) -> Unit)? = null, click: ((View) -> Unit)? = null) =
    setClickListener { v -> (action ?: click)?.invoke(v) }

/** Sets the text, null as empty. */
fun TextView.setSafeText(text: CharSequence?) = bindText(text)

/** Sets the text of a view that may be missing, null as empty. */
fun setText(view: TextView?, text: CharSequence?) {
    view?.bindText(text)
}

/** Shows a server message; null shows nothing. */
fun TextView.setMessageText(text: CharSequence?) = bindText(text)

infix fun TextView.bindText(text: CharSequence?) {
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


/** Shows content as the view's text (the loading circle's caption, the CVV drawer rows). */
fun TextView.setContentText(content: CharSequence?) = bindText(content)

/** Shows the server's rich text (the CVV guide) as the view's text. */
fun TextView.setRichText(content: String?) = bindText(content)

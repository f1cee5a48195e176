/*
 * One tab of the bar above the chat page's input: its title and its icon (a drawable resource
 * id, -1 when the tab has none).
 */
package com.didi.beatles.im.views

data class TabItem(
    val title: String?,
    val iconRes: Int = -1
)

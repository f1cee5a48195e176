/*
 * Prompt actions numbered 0 to 2 in declaration order: link, no link, popup.
 */
package com.didi.global.fintech.membership.state

enum class PromptAction(val value: Int){
    LINK(0),
    NO_LINK(1),
    POPUP(2)
}

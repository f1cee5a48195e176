package com.didi.sdk.global.sign.payselect.utils

/**
 * Constants of the pay-method select page.
 */
object PaySelConstants {

    /** Rows a group shows before its "show more" entry when the group sets no limit. */
    const val DEFAULT_MAX_SHOW_COUNT = 3

    /** The request code the add-card row opens the card module's add-card page with. */
    const val REQUEST_CODE_ADD_CARD = 1501
}

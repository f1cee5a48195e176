/*
 * One manual-input button of the scan page: actionType is the alias of the PinEntryListener that
 * handles a click, content the scheme handed to it, iconRes the button's icon; a button that is
 * not visible stays hidden.
 */
package com.didiglobal.scan.data

import java.io.Serializable

class ManualInputInfoItem : Serializable {
    var actionType: String = ""
    var content: String = ""
    var iconRes: Int = 0
    var isVisible: Boolean = false
}

/*
 * Serializable list of manual-input items passed as the "key_input_info" intent extra.
 */
package com.didiglobal.scan.data

import java.io.Serializable

class ManualInputInfo : Serializable {
    val infoList = arrayListOf<ManualInputInfoItem>()
}

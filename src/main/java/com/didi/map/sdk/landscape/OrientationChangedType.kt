/*
 * Three plain constants with no codes, fields or behaviour of their own.
 */
package com.didi.map.sdk.landscape

enum class OrientationChangedType {
    IDLE,
    ORIENTATION,
    MULTI_WINDOW
}

/*
 * Maps a CVV drawer line's type string to its item kind, and a null or unrecognised string falls
 * back to Content.
 */
package com.didi.global.fintech.cashier.threeds.dialog

enum class CVVDrawerItemType {
    Title,
    Content,
    Images;

    companion object {
        fun parse(type: String?): CVVDrawerItemType {
            return when(type) {
                "title" -> Title
                "content" -> Content
                "images" -> Images
                else -> Content
            }
        }
    }
}

/*
 * Exposes the current user's id as a non-null string.
 */
package com.didiglobal.comp.msgcenter.config

interface BottomBarView {
    val userId: String
}

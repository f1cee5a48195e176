/*
 * Callback a tip uses to tell its owner it has finished.
 */
package com.didiglobal.fleet.view.tips

interface TipsDismissListener {
    fun onTipsFinished()
}

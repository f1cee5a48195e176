/*
 * Unit of work run by TipsQueue: start() builds it, show()/hide() toggle it.
 */
package com.didiglobal.fleet.view.tips

interface TipsTask {
    fun show()

    fun hide()

    fun start()
}

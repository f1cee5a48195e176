/*
 * Supplies a Long timeout value for the message center.
 */
package com.didiglobal.comp.msgcenter.config

interface TimeoutProvider {
    val timeout:Long
}

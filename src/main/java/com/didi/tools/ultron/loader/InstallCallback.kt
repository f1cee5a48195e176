/*
 * Interface reporting completion: onSuccess without data, or onFailure with the error.
 */
package com.didi.tools.ultron.loader

interface InstallCallback {
    fun onSuccess()
    fun onFailure(throwable: Throwable)
}

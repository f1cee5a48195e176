/*
 * Contract for injecting dependencies into ReferredToExecutiveActivity.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

interface ReferredToExecutiveInjector {

    fun inject(activity: ReferredToExecutiveActivity)
}

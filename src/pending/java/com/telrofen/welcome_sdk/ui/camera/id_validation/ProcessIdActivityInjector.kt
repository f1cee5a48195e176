/*
 * Contract the DI component fulfils to populate ProcessIdActivity's injected fields.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

interface ProcessIdActivityInjector {

    fun inject(activity: ProcessIdActivity)
}

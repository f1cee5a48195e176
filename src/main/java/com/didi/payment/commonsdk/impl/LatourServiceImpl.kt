/*
 * Declares the alias used to register the Latour home marketing scene service.
 */
package com.didi.payment.commonsdk.impl

const val SCENE_LATOUR_HOME = "latour_home_scene"

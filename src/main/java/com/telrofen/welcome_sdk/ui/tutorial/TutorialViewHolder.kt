/*
 * Holds a TutorialFinishListener, exposed as the public view property.
 */
package com.telrofen.welcome_sdk.ui.tutorial

internal class TutorialViewHolder(val view: TutorialFinishListener)

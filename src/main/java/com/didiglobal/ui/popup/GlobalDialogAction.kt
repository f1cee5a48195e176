package com.didiglobal.ui.popup

import android.view.View

/**
 * An action shown as a button in a dialog
 */
data class GlobalDialogAction @JvmOverloads constructor(val text: String = "",
                                          val listener: View.OnClickListener? = null,
                                          val isDismissAfterClick: Boolean = true)

/*
 * Declares a hook that takes a Context and a Toast and returns the Toast to use.
 */
package app.webcontainer

import android.content.Context
import android.widget.Toast

/**
 * 用于配置 Toast
 */
abstract class ToastConfigurator : WebContainerBase {
    abstract fun configToast(context: Context, toast: Toast): Toast
}

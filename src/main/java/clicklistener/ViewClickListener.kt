/*
 * Click listener of the call float window: the call page's BaseClickListener (a double tap acts
 * once) under the name the float window uses; handled clicks go to onViewClick.
 */
package clicklistener

import android.view.View
import click.BaseClickListener

abstract class ViewClickListener : BaseClickListener() {
    final override fun onClicked(v: View) = onViewClick(v)

    abstract fun onViewClick(v: View)
}

/*
 * Declares the contract a container uses to create, bind, select and find item views by index.
 */
package widget.adapter

import android.view.View
import android.view.ViewGroup

abstract class ViewAdapter {
    abstract fun getCount(): Int
    abstract fun createView(parent: ViewGroup): View
    abstract fun bindView(view: View, index: Int)
    abstract fun setViewSelected(view: View, selected: Boolean)
    abstract fun indexOfView(child: View): Int
}

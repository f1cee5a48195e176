/*
 * A hook into layout inflation that the service registry supplies (FontViewInflater,
 * ThemeViewInflater): each may create the view for a tag, and is told about every view created,
 * whoever created it. DecoratorInstaller chains the registered ones behind the inflater's factory.
 */
package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface ViewInflater : android.view.LayoutInflater.Factory2 {

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View?

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View?

    fun onViewCreated(parent: View?, view: View, name: String, context: Context, attrs: AttributeSet)
}

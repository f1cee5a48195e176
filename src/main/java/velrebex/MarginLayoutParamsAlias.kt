/*
 * Empty marker that pairs the alias "ViewGroup.MarginLayoutParams" with that type.
 */
package velrebex

import android.view.ViewGroup
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "ViewGroup.MarginLayoutParams")
class MarginLayoutParamsAlias : AliasTarget<ViewGroup.MarginLayoutParams>

/*
 * Empty marker that pairs the alias "CoordinatorLayout.LayoutParams" with that layout params type.
 */
package velrebex

import androidx.coordinatorlayout.widget.CoordinatorLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "CoordinatorLayout.LayoutParams")
class CoordinatorLayoutParamsAlias : AliasTarget<CoordinatorLayout.LayoutParams>

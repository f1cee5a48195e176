/*
 * Empty marker that pairs the alias "CoordinatorLayout" with AliasTarget<CoordinatorLayout>.
 */
package velrebex

import androidx.coordinatorlayout.widget.CoordinatorLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "CoordinatorLayout")
class CoordinatorVelreBex : AliasTarget<CoordinatorLayout>

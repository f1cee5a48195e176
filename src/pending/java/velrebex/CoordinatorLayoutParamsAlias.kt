package velrebex

import androidx.coordinatorlayout.widget.CoordinatorLayout
import alias.ServiceAlias

@ServiceAlias(alias = "CoordinatorLayout.LayoutParams")
class CoordinatorLayoutParamsAlias : AliasTarget<CoordinatorLayout.LayoutParams>

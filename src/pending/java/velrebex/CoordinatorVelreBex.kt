package velrebex

import androidx.coordinatorlayout.widget.CoordinatorLayout
import alias.ServiceAlias

@ServiceAlias(alias = "CoordinatorLayout")
class CoordinatorVelreBex : AliasTarget<CoordinatorLayout>

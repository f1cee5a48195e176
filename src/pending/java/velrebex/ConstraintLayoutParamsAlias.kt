package velrebex

import androidx.constraintlayout.widget.ConstraintLayout
import alias.ServiceAlias

@ServiceAlias(alias = "ConstraintLayout.LayoutParams")
class ConstraintLayoutParamsAlias : AliasTarget<ConstraintLayout.LayoutParams>

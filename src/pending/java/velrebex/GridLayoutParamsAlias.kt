package velrebex

import android.widget.GridLayout
import alias.ServiceAlias

@ServiceAlias(alias = "GridLayout.LayoutParams")
class GridLayoutParamsAlias : AliasTarget<GridLayout.LayoutParams>

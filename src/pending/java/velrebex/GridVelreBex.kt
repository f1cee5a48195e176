package velrebex

import android.widget.GridLayout
import alias.ServiceAlias

@ServiceAlias(alias = "GridLayout")
class GridVelreBex : AliasTarget<GridLayout>

package velrebex

import android.widget.RelativeLayout
import alias.ServiceAlias

@ServiceAlias(alias = "RelativeLayout.LayoutParams")
class RelativeLayoutParamsAlias : AliasTarget<RelativeLayout.LayoutParams>

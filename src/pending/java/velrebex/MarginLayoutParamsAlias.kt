package velrebex

import android.view.ViewGroup
import alias.ServiceAlias

@ServiceAlias(alias = "ViewGroup.MarginLayoutParams")
class MarginLayoutParamsAlias : AliasTarget<ViewGroup.MarginLayoutParams>

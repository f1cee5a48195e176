package velrebex

import android.widget.AbsoluteLayout
import alias.ServiceAlias

@ServiceAlias(alias = "AbsoluteLayout.LayoutParams")
class AbsoluteLayoutParamsAlias : AliasTarget<AbsoluteLayout.LayoutParams>

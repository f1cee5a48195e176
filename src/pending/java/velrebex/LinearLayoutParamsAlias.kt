package velrebex

import android.widget.LinearLayout
import alias.ServiceAlias

@ServiceAlias(alias = "LinearLayout.LayoutParams")
class LinearLayoutParamsAlias : AliasTarget<LinearLayout.LayoutParams>

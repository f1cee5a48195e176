package velrebex

import android.widget.FrameLayout
import alias.ServiceAlias

@ServiceAlias(alias = "FrameLayout.LayoutParams")
class FrameLayoutParamsAlias : AliasTarget<FrameLayout.LayoutParams>

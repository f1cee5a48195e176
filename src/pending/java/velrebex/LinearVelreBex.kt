package velrebex

import android.widget.LinearLayout
import alias.ServiceAlias

@ServiceAlias(alias = "LinearLayout")
class LinearVelreBex : AliasTarget<LinearLayout>

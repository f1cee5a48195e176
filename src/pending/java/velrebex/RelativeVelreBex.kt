package velrebex

import android.widget.RelativeLayout
import alias.ServiceAlias

@ServiceAlias(alias = "RelativeLayout")
class RelativeVelreBex : AliasTarget<RelativeLayout>

package velrebex

import android.widget.FrameLayout
import alias.ServiceAlias

@ServiceAlias(alias = "FrameLayout")
class FrameVelreBex : AliasTarget<FrameLayout>

package velrebex

import android.widget.AbsoluteLayout
import alias.ServiceAlias

@ServiceAlias(alias = "AbsoluteLayout")
class AbsoluteVelreBex : AliasTarget<AbsoluteLayout>

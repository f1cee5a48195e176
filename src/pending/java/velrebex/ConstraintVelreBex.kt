package velrebex

import androidx.constraintlayout.widget.ConstraintLayout
import alias.ServiceAlias

@ServiceAlias(alias = "ConstraintLayout")
class ConstraintVelreBex : AliasTarget<ConstraintLayout>

/*
 * Empty marker that pairs the alias "ConstraintLayout" with AliasTarget<ConstraintLayout>.
 */
package velrebex

import androidx.constraintlayout.widget.ConstraintLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "ConstraintLayout")
class ConstraintVelreBex : AliasTarget<ConstraintLayout>

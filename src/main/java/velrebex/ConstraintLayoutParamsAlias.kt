/*
 * Empty marker that pairs the alias "ConstraintLayout.LayoutParams" with that layout params type.
 */
package velrebex

import androidx.constraintlayout.widget.ConstraintLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "ConstraintLayout.LayoutParams")
class ConstraintLayoutParamsAlias : AliasTarget<ConstraintLayout.LayoutParams>

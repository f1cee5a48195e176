/*
 * Empty marker that pairs the alias "AbsoluteLayout.LayoutParams" with that type.
 */
package velrebex

import android.widget.AbsoluteLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "AbsoluteLayout.LayoutParams")
class AbsoluteLayoutParamsAlias : AliasTarget<AbsoluteLayout.LayoutParams>

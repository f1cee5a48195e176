/*
 * Empty marker that pairs the alias "RelativeLayout.LayoutParams" with that type.
 */
package velrebex

import android.widget.RelativeLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "RelativeLayout.LayoutParams")
class RelativeLayoutParamsAlias : AliasTarget<RelativeLayout.LayoutParams>

/*
 * Empty marker that pairs the alias "LinearLayout.LayoutParams" with that type.
 */
package velrebex

import android.widget.LinearLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "LinearLayout.LayoutParams")
class LinearLayoutParamsAlias : AliasTarget<LinearLayout.LayoutParams>

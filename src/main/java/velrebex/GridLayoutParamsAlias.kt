/*
 * Empty marker that pairs the alias "GridLayout.LayoutParams" with that type.
 */
package velrebex

import android.widget.GridLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "GridLayout.LayoutParams")
class GridLayoutParamsAlias : AliasTarget<GridLayout.LayoutParams>

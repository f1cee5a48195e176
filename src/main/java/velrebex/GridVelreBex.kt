/*
 * Empty marker that pairs the alias "GridLayout" with AliasTarget<GridLayout>.
 */
package velrebex

import android.widget.GridLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "GridLayout")
class GridVelreBex : AliasTarget<GridLayout>

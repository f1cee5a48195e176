/*
 * Empty marker that pairs the alias "LinearLayout" with AliasTarget<LinearLayout>.
 */
package velrebex

import android.widget.LinearLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "LinearLayout")
class LinearVelreBex : AliasTarget<LinearLayout>

/*
 * Empty marker that pairs the alias "RelativeLayout" with AliasTarget<RelativeLayout>.
 */
package velrebex

import android.widget.RelativeLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "RelativeLayout")
class RelativeVelreBex : AliasTarget<RelativeLayout>

/*
 * Empty marker that pairs the alias "AbsoluteLayout" with AliasTarget<AbsoluteLayout>.
 */
package velrebex

import android.widget.AbsoluteLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "AbsoluteLayout")
class AbsoluteVelreBex : AliasTarget<AbsoluteLayout>

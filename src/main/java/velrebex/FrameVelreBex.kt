/*
 * Empty marker that pairs the alias "FrameLayout" with AliasTarget<FrameLayout>.
 */
package velrebex

import android.widget.FrameLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "FrameLayout")
class FrameVelreBex : AliasTarget<FrameLayout>

/*
 * Empty marker that pairs the alias "FrameLayout.LayoutParams" with that type.
 */
package velrebex

import android.widget.FrameLayout
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "FrameLayout.LayoutParams")
class FrameLayoutParamsAlias : AliasTarget<FrameLayout.LayoutParams>

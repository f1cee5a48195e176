/*
 * Empty marker that pairs the alias "View" with AliasTarget<View> through ServiceAlias.
 */
package velrebex

import android.view.View
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "View")
class ViewAlias : AliasTarget<View>

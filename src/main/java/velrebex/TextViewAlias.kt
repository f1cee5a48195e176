/*
 * Empty marker that pairs the alias "TextView" with AliasTarget<TextView> through ServiceAlias.
 */
package velrebex

import android.widget.TextView
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "TextView")
class TextViewAlias : AliasTarget<TextView>

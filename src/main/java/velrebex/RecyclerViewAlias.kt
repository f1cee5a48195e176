/*
 * Empty marker that pairs the alias "RecyclerView" with AliasTarget<RecyclerView>.
 */
package velrebex

import androidx.recyclerview.widget.RecyclerView
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "RecyclerView")
class RecyclerViewAlias : AliasTarget<RecyclerView>

package velrebex

import androidx.recyclerview.widget.RecyclerView
import alias.ServiceAlias

@ServiceAlias(alias = "RecyclerView")
class RecyclerViewAlias : AliasTarget<RecyclerView>

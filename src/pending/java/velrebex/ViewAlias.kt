package velrebex

import android.view.View
import alias.ServiceAlias

@ServiceAlias(alias = "View")
class ViewAlias : AliasTarget<View>

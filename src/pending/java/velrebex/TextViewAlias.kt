package velrebex

import android.widget.TextView
import alias.ServiceAlias

@ServiceAlias(alias = "TextView")
class TextViewAlias : AliasTarget<TextView>

package velrebex

import androidx.appcompat.widget.AppCompatTextView
import alias.ServiceAlias

@ServiceAlias(alias = "AppCompatTextView")
class AppCompatTextViewAlias : AliasTarget<AppCompatTextView>

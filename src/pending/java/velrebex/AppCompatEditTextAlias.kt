package velrebex

import androidx.appcompat.widget.AppCompatEditText
import alias.ServiceAlias

@ServiceAlias(alias = "AppCompatEditText")
class AppCompatEditTextAlias : AliasTarget<AppCompatEditText>

package velrebex

import android.widget.EditText
import alias.ServiceAlias

@ServiceAlias(alias = "EditText")
class EditTextAlias : AliasTarget<EditText>

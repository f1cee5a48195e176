/*
 * Empty marker that pairs the alias "EditText" with AliasTarget<EditText> through ServiceAlias.
 */
package velrebex

import android.widget.EditText
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "EditText")
class EditTextAlias : AliasTarget<EditText>

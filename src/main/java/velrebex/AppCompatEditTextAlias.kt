/*
 * Empty marker that pairs the alias "AppCompatEditText" with AliasTarget<AppCompatEditText>.
 */
package velrebex

import androidx.appcompat.widget.AppCompatEditText
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "AppCompatEditText")
class AppCompatEditTextAlias : AliasTarget<AppCompatEditText>

/*
 * Empty marker that pairs the alias "AppCompatTextView" with AliasTarget<AppCompatTextView>.
 */
package velrebex

import androidx.appcompat.widget.AppCompatTextView
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "AppCompatTextView")
class AppCompatTextViewAlias : AliasTarget<AppCompatTextView>

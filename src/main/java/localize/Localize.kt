/*
 * Text of a string resource in the context's current locale, for pages that set their labels in
 * code.
 */
package localize

import android.content.Context
import androidx.annotation.StringRes

fun Context.localizedString(@StringRes id: Int): String? = getString(id)

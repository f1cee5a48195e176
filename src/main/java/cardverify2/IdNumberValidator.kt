/*
 * Accepts only 15- or 18-character ids, each fully matched against the regex for its length; when
 * TextChecks.hasText rejects that regex, any id of that length passes.
 */
package cardverify2

import textutil.TextChecks

object IdNumberValidator {

    fun isValidIdNumber(id: String, regex15: String?, regex18: String?): Boolean {
        val pattern15 = if (TextChecks.hasText(regex15)) Regex(regex15!!) else null
        val pattern18 = if (TextChecks.hasText(regex18)) Regex(regex18!!) else null
        return when {
            id.length == 15 -> pattern15?.matches(id) ?: true
            id.length == 18 -> pattern18?.matches(id) ?: true
            else -> false
        }
    }
}

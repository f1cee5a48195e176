/*
 * The index letter a contact list sorts a name under: the first character upper-cased with its
 * accents dropped (A to Z), and '#' for anything else (digits, symbols, other scripts).
 */
package tracking

import java.text.Normalizer
import java.util.Locale

object SortKeyUtils {

    @JvmStatic
    fun getInitial(c: Char): Char {
        val plain = Normalizer.normalize(c.toString(), Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "")
            .uppercase(Locale.ROOT)
        val initial = if (plain.isEmpty()) c else plain[0]
        return if (initial in 'A'..'Z') initial else '#'
    }
}

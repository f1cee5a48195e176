/*
 * Orders group-header keys by character code with '#' placed after every other key, so a TreeMap
 * keyed by SortKey lists the '#' group last.
 */
package com.didiglobal.driver.core.sdk.hybrid.module.contacts.model

import java.io.Serializable

class SortKey(val key: Char) : Comparable<SortKey>,Serializable{
    // '#' sorts after every other key.
    private fun compareChars(left:Char,right:Char):Int {
        // Plain characters compare by code: 'A' against 'B' gives -1, '#' against 'A' gives 1, and
        // two '#' give 0.
        return if (left != '#' && right != '#')
           when {
                left > right -> {
                    1;
                }
                left == right -> {
                    0;
                }
                else -> {
                    -1;
                }
            }
         else if (left == '#' && right == '#')
             0
         else if (left == '#') 1 else -1;
    }

    override fun compareTo(other: SortKey): Int {
        return compareChars(key,other.key)
    }

    override fun equals(other: Any?): Boolean {
        return (other is SortKey) && other.key == key
    }

    override fun hashCode(): Int {
        return key.toInt()
    }
}

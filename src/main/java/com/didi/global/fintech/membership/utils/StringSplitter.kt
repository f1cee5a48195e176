/*
 * Splits a string into one-character strings by UTF-16 unit, so "ab1" gives ["a","b","1"] and an
 * empty string gives an empty list.
 */
package com.didi.global.fintech.membership.utils

object StringSplitter {
    @JvmStatic
    fun split(input: String): List<String> {
        val result = ArrayList<String>()
        if (input.isNotEmpty()) {
            val len = input.length
            if (len <= 1) {
                result.add(input)
            } else {
                for (i in 0 until len) {
                    result.add(input.substring(i, i + 1))
                }
            }
        }
        return result
    }
}

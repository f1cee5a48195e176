/*
 * Validates a CPF by its two check digits, and strips dots, dashes and spaces from a formatted
 * entry.
 */
package com.didi.payment.creditcard.mealvoucher

object CpfCheckUtils {
    /**
     * isValidCPF
     * 验证 CPF 是否合法
     * @param cpf cpf value
     * @return true 合法；false 不合法
     */
    @JvmStatic
    fun isValidCPF(cpf: String): Boolean {
        if (cpf.length < CPF_LENGTH) {
            return false
        }
        val cpfInt = IntArray(CPF_LENGTH)
        for (i in 0 until CPF_LENGTH) {
            cpfInt[i] = Character.getNumericValue(cpf[i])
        }
        var r = 0
        var plus = 100
        // Weights run from 100 down to 20 over the first nine digits. For digits 1 to 9 the sum is
        // 2100, and 2100 mod 11 is 10, which maps to 0.
        for (i in 0 until CPF_LENGTH - 2) {
            r += plus * cpfInt[i]
            plus -= 10
        }
        r %= CPF_LENGTH
        r = if (r == 10) 0 else r
        if (r != cpfInt[CPF_LENGTH - 2]) {
            return false
        }
        r = 0
        plus = 110
        // The second check covers ten digits, including the first check digit, with weights from
        // 110 down to 20.
        for (i in 0 until CPF_LENGTH - 1) {
            r += plus * cpfInt[i]
            plus -= 10
        }
        r %= CPF_LENGTH
        r = if (r == 10) 0 else r
        return r == cpfInt[CPF_LENGTH - 1]
    }

    @JvmStatic
    fun pureCPF(input: String): String {
        // For example, "123.456.789-09" becomes "12345678909".
        var cpf = input
        cpf = cpf.replace('.', ' ', false).replace("-".toRegex(), "").replace(" ".toRegex(),
                "")
        return cpf
    }

    private const val CPF_LENGTH = 11
}

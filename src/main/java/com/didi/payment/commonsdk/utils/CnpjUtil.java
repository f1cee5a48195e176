/*
 * Validates a 14-character CNPJ whose first twelve characters may be digits or uppercase letters.
 * A weighted pass over the base derives the first check digit, which is appended before a second
 * pass derives the second. Both must equal the input's final two characters.
 */
package com.didi.payment.commonsdk.utils;

public class CnpjUtil
{
    private static final int CNPJ_LENGTH = 14;
    private static final String CNPJ_REGEX = "^[0-9A-Z]{12}[0-9]{2}$";


    private static int calculateDigit(String str, int[] weight) {
        int sum = 0;

        // 根据可变的权重集合动态迭代
        for (int index = 0; index < str.length(); index++) {
            // Letters map through their char code, so 'A' counts as 17.
            int digit = str.charAt(index) - '0';
            sum += digit * weight[index];
        }

        // Example: a sum of 24 leaves remainder 2, giving digit 9; remainders 0 and 1 give 11 and
        // 10, which become 0.
        int sumDigit = 11 - (sum % 11);

        // 针对不同权重集合的结果，调整为0
        return (sumDigit == 10) || (sumDigit == 11) ? 0 : sumDigit;
    }


    public static boolean cnpjValidate(String cnpj) {
        if (cnpj == null || cnpj.trim().isEmpty()) {
            return false;
        }

        if (cnpj.length() != CNPJ_LENGTH || !cnpj.matches(CNPJ_REGEX)) {
            return false;
        }

        String docBase = cnpj.substring(0, 12);
        String verifyingDigits = cnpj.substring(12, 14);

        // 校验第一个数字
        int[] firstWeightSet = {5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        int firstSumDigit = calculateDigit(docBase, firstWeightSet);

        // 校验第二个数字
        String docBase2 = docBase + firstSumDigit;
        // Thirteen weights, one per character of the base plus the first digit, since
        // calculateDigit indexes the weights by string position.
        int[] secondWeightSet = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        int secondSumDigit = calculateDigit(docBase2, secondWeightSet);

        return String.format("%d%d", firstSumDigit, secondSumDigit).equals(verifyingDigits);
    }


}

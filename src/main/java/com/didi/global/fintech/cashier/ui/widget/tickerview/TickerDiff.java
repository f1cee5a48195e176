/*
 * Decides how the columns of a ticker turn old text into new text, as a list of actions read
 * left to right: 0 = the column stays and scrolls to the new character, 1 = a new column is
 * inserted, 2 = the column goes blank (and is dropped by the next setText). It is the smallest edit
 * (insert and delete cost 1) where a column may change its character only if it is the same
 * character or both are in the ticker's character set; so "12" to "123" keeps two columns and
 * inserts one, and "ab" to "ac" (letters not in the set) keeps 'a', blanks 'b' and inserts 'c'.
 */
package com.didi.global.fintech.cashier.ui.widget.tickerview;

import java.util.Set;

class TickerDiff {

    static final int ACTION_SAME = 0;
    static final int ACTION_INSERT = 1;
    static final int ACTION_DELETE = 2;

    private TickerDiff() {
    }

    static int[] computeColumnActions(char[] source, char[] target, Set<Character> supported) {
        int n = source.length;
        int m = target.length;
        // cost[i][j]: fewest edits from the first i source characters to the first j target ones.
        int[][] cost = new int[n + 1][m + 1];
        for (int i = 0; i <= n; i++) cost[i][0] = i;
        for (int j = 0; j <= m; j++) cost[0][j] = j;
        for (int i = 1; i <= n; i++) {
            for (int j = 1; j <= m; j++) {
                int best = Math.min(cost[i - 1][j], cost[i][j - 1]) + 1;
                int change = changeCost(source[i - 1], target[j - 1], supported);
                if (change >= 0) {
                    best = Math.min(best, cost[i - 1][j - 1] + change);
                }
                cost[i][j] = best;
            }
        }

        // Walked back from the end; a kept column is preferred, then an insert, so a delete comes
        // before an insert at the same place when read forward.
        int[] reversed = new int[n + m];
        int count = 0;
        int i = n;
        int j = m;
        while (i > 0 || j > 0) {
            if (i > 0 && j > 0) {
                int change = changeCost(source[i - 1], target[j - 1], supported);
                if (change >= 0 && cost[i][j] == cost[i - 1][j - 1] + change) {
                    reversed[count++] = ACTION_SAME;
                    i--;
                    j--;
                    continue;
                }
            }
            if (j > 0 && cost[i][j] == cost[i][j - 1] + 1) {
                reversed[count++] = ACTION_INSERT;
                j--;
            } else {
                reversed[count++] = ACTION_DELETE;
                i--;
            }
        }
        int[] actions = new int[count];
        for (int k = 0; k < count; k++) {
            actions[k] = reversed[count - 1 - k];
        }
        return actions;
    }

    /** 0 for the same character, 1 for two characters of the set, -1 when a column can't change. */
    private static int changeCost(char from, char to, Set<Character> supported) {
        if (from == to) {
            return 0;
        }
        if (supported != null && supported.contains(from) && supported.contains(to)) {
            return 1;
        }
        return -1;
    }
}

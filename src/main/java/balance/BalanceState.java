/*
 * Whether the user has the balance selected as part of the payment, read by PayMethodUtils when
 * the pay-estimation page resolves the balance item's check state (tag 121). Off until set.
 */
package balance;

public final class BalanceState {
    private static volatile boolean balanceSelected = false;

    private BalanceState() {
    }

    public static boolean isBalanceSelected() {
        return balanceSelected;
    }

    public static void setBalanceSelected(boolean selected) {
        balanceSelected = selected;
    }
}

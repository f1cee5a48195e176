/*
 * The business line the signed-in driver serves, as the login response gives it.
 */
package business;

public final class BusinessIdHolder {
    private static final BusinessIdHolder INSTANCE = new BusinessIdHolder();

    private volatile int businessId;

    private BusinessIdHolder() {
    }

    public static BusinessIdHolder getInstance() {
        return INSTANCE;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }
}

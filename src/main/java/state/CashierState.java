/*
 * The outcome of a cashier run handed back to the caller: a status code (1 paid, 2 still
 * processing, 3 failed or cancelled, as the presenters set it) and extras such as the result intent
 * of a pay page or the toast text of a failure.
 */
package state;

import java.io.Serializable;
import java.util.HashMap;

public class CashierState implements Serializable {

    private int status;

    private final HashMap<String, Object> extras = new HashMap<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }
}

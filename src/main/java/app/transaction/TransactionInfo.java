/*
 * A mutable bundle of a data map plus item, key and id collections, which callers fill directly
 * through the public fields.
 */
package app.transaction;

import com.didichuxing.mas.sdk.quality.report.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TransactionInfo {

    public ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();
    public List<String> items = new ArrayList<>();
    public Set<String> keys = new HashSet<>();
    public Set<String> ids = new HashSet<>();

    public void clear() {
        try {
            if (data != null) {
                data.clear();
            }
            if (items != null) {
                items.clear();
            }
            if (keys != null) {
                keys.clear();
            }
            if (ids != null) {
                ids.clear();
            }
        } catch (Throwable t) {
            LogUtils.log("TransactionInfo clear fail");
        }
    }

    public boolean isIncomplete() {
        // A bundle counts as incomplete when any one of the four is empty. Unlike clear, this does
        // not guard against null, so a null field throws NullPointerException.
        return data.isEmpty() || items.isEmpty() || keys.isEmpty() || ids.isEmpty();
    }
}

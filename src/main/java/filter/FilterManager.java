package filter;

/**
 * Keeps which filter the driver's business flow last applied; the end-off route
 * (unidriver://business/endOff) applies filter 1.
 */
public class FilterManager {

    private static final FilterManager INSTANCE = new FilterManager();

    /** 0 until a filter is applied. */
    private volatile int appliedFilter;

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    public void applyFilter(int filter) {
        appliedFilter = filter;
    }
}

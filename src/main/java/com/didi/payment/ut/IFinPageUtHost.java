/*
 * A page (activity or fragment) that names itself for page tracking: getPageName gives the name
 * to report (empty means the class name), ignorePageUt opts the page out.
 */
package com.didi.payment.ut;

public interface IFinPageUtHost {
    /** The page name reported for this host; by default the class's simple name. */
    default String getPageName() {
        return getClass().getSimpleName();
    }

    /** Whether page tracking skips this host; by default it does not. */
    default boolean ignorePageUt() {
        return false;
    }
}

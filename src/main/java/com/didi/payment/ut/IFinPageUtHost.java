/*
 * A page (activity or fragment) that names itself for page tracking: getPageName gives the name
 * to report (empty means the class name), ignorePageUt opts the page out.
 */
package com.didi.payment.ut;

public interface IFinPageUtHost {
    String getPageName();

    boolean ignorePageUt();
}

/*
 * Stand-in for the page tracker of the maker's face/OCR base SDK (dfbasesdk, absent): it keeps
 * the page on screen, set on resume and cleared when that page stops.
 */
package com.didichuxing.dfbasesdk.utils;

public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();
    private String currentPage;

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onPageResume(String page) {
        currentPage = page;
    }

    public synchronized void onPageStop(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }
}

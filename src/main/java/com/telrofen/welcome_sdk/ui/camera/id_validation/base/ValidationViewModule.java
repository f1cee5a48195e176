/*
 * Holds the ValidationView given to its constructor and returns it from getView(), which
 * ValidationViewFactory reads to supply the view.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

public class ValidationViewModule {

    // Counters for the opaque branch checks below.
    private static int flowState;
    private static int flowSeed = 1;
    private final ValidationView view;

    public ValidationViewModule(ValidationView view) {
        this.view = view;
    }

    ValidationView getView() {
        int i = flowSeed;
        ValidationView view = this.view;
        // The counter update comes after the read and does not affect the returned view.
        flowState = (i + 75) % 128;
        return view;
    }
}

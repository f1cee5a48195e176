/*
 * Defines the submit and cancel callbacks that CommonDialog attaches to its buttons in place of
 * dismissing.
 */
package com.didiglobal.driver.core.ui.dialog;

public interface ActionListener {

    public abstract void submit();

    public abstract void cancel();

}

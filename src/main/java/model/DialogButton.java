/*
 * One button of a GO dialog: its title and the listener its click runs (DialogViewBuilder puts
 * the first in the main slot, the others after it).
 */
package model;

import android.view.View;

public class DialogButton {
    private String title;
    private View.OnClickListener clickListener;

    public DialogButton(String title, View.OnClickListener clickListener) {
        this.title = title;
        this.clickListener = clickListener;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}

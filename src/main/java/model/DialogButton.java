/*
 * One button of a GO dialog: the same as the LEGO dialog's ButtonModel, its title (the model's
 * text) and the listener its click runs (DialogViewBuilder puts the first in the main slot, the
 * others after it).
 */
package model;

import android.view.View;

import com.didi.global.globaluikit.callback.ButtonModel;

public class DialogButton extends ButtonModel {

    public DialogButton(String title, View.OnClickListener clickListener) {
        super(title, clickListener);
    }

    public String getTitle() {
        return getText();
    }
}

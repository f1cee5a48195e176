/*
 * The random-pay drawer: the message as its title, the confirm button and the cancel button side
 * by side; it is shown before it is returned.
 */
package com.didichuxing.security.cardverify.utils;

import android.app.Activity;
import android.view.View;

import com.didi.global.globaluikit.drawer.DrawerParams2;
import com.didi.global.globaluikit.drawer.LegoDrawer;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;
import com.didichuxing.security.cardverify.R;

import java.util.Collections;

/**
 * create fills one DrawerParams2 and builds a LegoDrawer from it, while button turns each label
 * and click listener into a DrawerParams2.Button, so both buttons are built the same way.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static LegoDrawer create(Activity activity, String message, View.OnClickListener okClick,
                                    View.OnClickListener cancelClick) {
        DrawerParams2 params = new DrawerParams2();
        params.title = new LEGORichInfo(message);
        params.mainButton = button(activity.getString(R.string.didi_security_card_verify_pay_confirm_dialog_positive), okClick);
        // The cancel button is the only entry in otherButtons; Collections.singletonList gives a
        // fixed list, so adding another button to it later would throw.
        params.otherButtons = Collections.singletonList(
                button(activity.getString(R.string.didi_security_card_verify_pay_confirm_dialog_negative), cancelClick));
        params.horizontalButtons = true;
        LegoDrawer drawer = new LegoDrawer(activity, params);
        // Because the drawer is shown here, each call puts a new drawer on screen.
        drawer.show();
        return drawer;
    }

    /**
     * The label arrives already read from resources by create; the listener is set as the button's
     * callback unchanged.
     */
    private static DrawerParams2.Button button(String text, View.OnClickListener click) {
        DrawerParams2.Button button = new DrawerParams2.Button();
        button.text = new DrawerParams2.ButtonText(text, 0);
        button.callback = click;
        return button;
    }
}

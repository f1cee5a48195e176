/*
 * Another way a code page can verify the account (a voice call, an e-mail code ...): the code
 * choice (ChoiceHelper.Choice: its code type and label) under the name the deletion code page uses.
 */
package com.didi.unifylogin.utils.choice;

import com.didi.unifylogin.utils.ChoiceHelper;

public class LoginChoice extends ChoiceHelper.Choice {
    public LoginChoice(int type, String text) {
        super(type, text);
    }
}

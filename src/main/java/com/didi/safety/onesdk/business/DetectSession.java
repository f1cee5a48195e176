/*
 * One capture run's session: its tracking (built from the run's identity and cards), the dialogs
 * of its page, the card being captured, and its release when the run ends (after which the
 * dialogs are closed and the card is gone).
 */
package com.didi.safety.onesdk.business;

import android.app.Activity;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.DialogHelper;

public class DetectSession {
    private final BuryPoint buryPoint;
    private final DialogHelper dialogHelper;
    private GuideResponseResult.Card currentCard;
    private boolean released;

    public DetectSession(OneSdkParam param, Activity activity, Runnable retryAction) {
        BuryPoint.Builder builder = new BuryPoint.Builder();
        if (param != null) {
            builder.oneId = param.oneId;
            builder.token = param.token;
            builder.bizCode = param.bizCode;
            builder.cardArray = param.cardArray;
        }
        buryPoint = new BuryPoint(builder);
        dialogHelper = new DialogHelper(activity, retryAction);
    }

    public BuryPoint getBuryPoint() {
        return buryPoint;
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    public GuideResponseResult.Card getCurrentCard() {
        return currentCard;
    }

    public void setCurrentCard(GuideResponseResult.Card card) {
        currentCard = card;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        currentCard = null;
        dialogHelper.dismiss();
    }
}

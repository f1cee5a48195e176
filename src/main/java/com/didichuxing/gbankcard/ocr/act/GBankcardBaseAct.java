/*
 * Package-private abstract activity base that fills DFBaseAct's hooks with this module's back
 * icon, title and progress-message resources and enables the title bar. Subclasses inherit these
 * settings unless they override them.
 */
package com.didichuxing.gbankcard.ocr.act;

import com.didichuxing.dfbasesdk.act.DFBaseAct;
import com.didichuxing.gbankcard.ocr.R;

abstract class GBankcardBaseAct extends DFBaseAct {

    @Override
    protected void setBackIconImage() {
        backIcon.setImageResource(R.drawable.gbankcard_back_icon);
    }

    @Override
    protected boolean isTitleBarEnabled() {
        // Always true, so every subclass gets a title bar unless it overrides this.
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.gbankcard_base_act_title;
    }

    @Override
    protected int getProgressMsgResId() {
        return R.string.gbankcard_base_act_progress_msg;
    }
}

/*
 * A business's own operation bar above the chat (the trip it is about): it lays out its view in the
 * chat's top area, fills it from the server's operation body and may show a guide text.
 */
package com.didi.beatles.im.access.style.custom;

import android.view.View;
import android.view.ViewGroup;

import com.didi.beatles.im.api.entity.IMTopOperationBody;

public abstract class IMTopOperationCusView extends IMCustomView {

    public abstract void showGuideView(String text);

    public abstract View layoutView(ViewGroup root);

    public abstract void bindData(IMTopOperationBody model);
}

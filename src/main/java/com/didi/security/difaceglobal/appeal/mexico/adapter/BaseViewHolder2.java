/*
 * Base for row holders; it keeps the row view passed in by each subclass's constructor.
 */
package com.didi.security.difaceglobal.appeal.mexico.adapter;

import android.view.View;

public abstract class BaseViewHolder2 {

    private final View itemView;

    public BaseViewHolder2(View view) {
        itemView = view;
    }
}

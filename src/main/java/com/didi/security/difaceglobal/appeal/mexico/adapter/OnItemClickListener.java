/*
 * Callback for a row click; it receives the clicked view, its position and that row's item.
 */
package com.didi.security.difaceglobal.appeal.mexico.adapter;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T item);
}

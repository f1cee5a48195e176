/*
 * Shows the rows of a prompt page (tag, message) in a ListView, one hint item per PromptContent.
 */
package com.didi.unifylogin.view.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;

import java.util.ArrayList;
import java.util.List;

public class PromptContentAdapter extends ArrayAdapter<PromptContent> {

    public PromptContentAdapter(Context context, List<PromptContent> contents) {
        // A null list is swapped for an empty ArrayList, so the adapter shows no rows instead of
        // failing on count. The row layout id is 0 because getView below inflates its own row
        // layout rather than using ArrayAdapter's default.
        super(context, 0, contents == null ? new ArrayList<PromptContent>() : contents);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is. Its two text views are looked up again on every call
        // and overwritten, so nothing from the row's previous item stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.login_unify_item_list_hint_des, parent, false);
        PromptContent content = getItem(position);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(content.getTag());
        ((TextView) view.findViewById(R.id.tv_msg)).setText(content.getMsg());
        return view;
    }
}

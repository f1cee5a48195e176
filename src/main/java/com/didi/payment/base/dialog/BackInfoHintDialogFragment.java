/*
 * Shows a popup with a title, content and two buttons. The static show method creates the popup,
 * stores the texts and click callbacks in its fields, and hands it to the activity's fragment
 * manager under the tag "back_info_dialog". initView then copies those values into the four text
 * views and wires each button to dismiss the popup before running its callback. The fields are
 * written only in show, so they are filled before the popup is shown.
 */
package com.didi.payment.base.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.R;
import com.didi.sdk.view.SimplePopupBase;

public class BackInfoHintDialogFragment extends SimplePopupBase {
    private String title;
    private String content;
    private String leftBtnText;
    private String rightBtnText;
    private View.OnClickListener leftBtnClickListener;
    private View.OnClickListener rightBtnClickListener;

    /**
     * Either callback may be null; tapping that button then only dismisses the popup.
     */
    public static void show(FragmentActivity activity, String title, String content,
                            String leftBtnText, String rightBtnText, View.OnClickListener leftBtnClickListener, View.OnClickListener rightBtnClickListener) {
        BackInfoHintDialogFragment backInfoHintFragment = new BackInfoHintDialogFragment();
        backInfoHintFragment.title = title;
        backInfoHintFragment.content = content;
        backInfoHintFragment.leftBtnText = leftBtnText;
        backInfoHintFragment.rightBtnText = rightBtnText;
        backInfoHintFragment.leftBtnClickListener = leftBtnClickListener;
        backInfoHintFragment.rightBtnClickListener = rightBtnClickListener;
        backInfoHintFragment.show(activity.getSupportFragmentManager(), "back_info_dialog");
    }

    /**
     * initView finds its four text views by id in this layout, so the layout must contain all
     * four.
     */
    @Override
    protected int getLayout() {
        return R.layout.pay_base_drawer_dialog;
    }

    @Override
    protected void initView() {
        final TextView tvTitle = mRootView.findViewById(R.id.drawer_dialog_title_tv);
        TextView tvContent = mRootView.findViewById(R.id.drawer_dialog_content_tv);
        TextView tvLeftBtn = mRootView.findViewById(R.id.drawer_dialog_left_btn);
        TextView tvRightBtn = mRootView.findViewById(R.id.drawer_dialog_right_btn);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeftBtn.setText(leftBtnText);
        tvRightBtn.setText(rightBtnText);
        tvLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs. The right button follows the
                // same order.
                dismiss();
                if (leftBtnClickListener != null) {
                    leftBtnClickListener.onClick(v);
                }
            }
        });
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rightBtnClickListener != null) {
                    rightBtnClickListener.onClick(v);
                }
            }
        });
    }
}

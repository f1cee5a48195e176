/*
 * Builds a centred alert with an optional title, a message and up to three stacked buttons.
 * Callers fill it through setTitle, setMsg, setButtons and setListeners before it is shown,
 * because onViewCreated reads these values only once. findViews locates the views and initData
 * copies the texts and listeners onto them. onCreateView styles the window and onStart sizes it. A
 * button click passes the dialog and the button's slot index to the matching OnBtnClickListener.
 */
package com.didi.payment.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.payment.base.core.R;
import com.didi.payment.base.utils.UIUtil;
import com.didi.sdk.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局风格一致的Alert弹窗
 */
public class GlobalAlertDialog extends BaseDialogFragment {
    private View mCloseBtn;
    private TextView mTitleView;
    private TextView mContentMsgView;
    /**
     * The three button slots. Index 0 to 2 matches button_top_bottom_1 to 3 and is the index
     * reported to listeners.
     */
    private TextView[] mButtons = new TextView[3];

    private String mTitle;
    private String mMsg;
    /**
     * Texts and listeners are matched to buttons by position: entry i of each list belongs to
     * mButtons[i].
     */
    private List<String> mBtnTextList = new ArrayList<>();
    private List<OnBtnClickListener> mListeners = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = com.didi.sdk.base.privatelib.R.style.common_dialog_anim_style;
        }
        return inflater.inflate(R.layout.pay_base_global_dialog_alert, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is the display width minus 108 dp converted by UIUtil.dip2px. For example,
            // if that gives 324 pixels on a 1080-pixel screen, the dialog is 756 pixels wide. The
            // height wraps the content.
            dialog.getWindow().setLayout(dm.widthPixels - UIUtil.dip2px(getContext(), 108.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initData();
    }

    /**
     * A null list is ignored and keeps the previous texts. Otherwise the entries are copied, so
     * later changes to the caller's list have no effect.
     */
    public void setButtons(List<String> btnTextList) {
        if (btnTextList == null){
            return;
        }
        mBtnTextList.clear();
        mBtnTextList.addAll(btnTextList);
    }

    /**
     * Follows the same ignore-or-copy rule as setButtons. A null entry is allowed and makes that
     * button do nothing when tapped.
     */
    public void setListeners(List<OnBtnClickListener> listeners) {
        if (listeners == null){
            return;
        }
        mListeners.clear();
        mListeners.addAll(listeners);
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    private void findViews(View parent) {
        mCloseBtn = parent.findViewById(R.id.image_close);
        mTitleView = parent.findViewById(R.id.text_title);
        mContentMsgView = parent.findViewById(R.id.text_message);
        mButtons[0] = parent.findViewById(R.id.button_top_bottom_1);
        mButtons[1] = parent.findViewById(R.id.button_top_bottom_2);
        mButtons[2] = parent.findViewById(R.id.button_top_bottom_3);
    }

    /**
     * Only the first three texts and listeners are used. Buttons from the text count upward are
     * hidden by hiding their parent view. For example, with two texts the third slot is gone,
     * while a button that has text but no listener stays visible and does nothing.
     */
    private void initData() {
        //初始化按钮
        for (int i = 0; i < mButtons.length && i < mBtnTextList.size(); i++){
            TextView tv = mButtons[i];
            if (tv != null){
                tv.setText(mBtnTextList.get(i));
            }
        }
        //初始化按钮监听器
        for (int i = 0; i < mButtons.length && i < mListeners.size(); i++){
            final int index = i;
            TextView tv = mButtons[i];
            if (tv != null){
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnBtnClickListener listener = mListeners.get(index);
                        if (listener != null){
                            listener.onBtnClick(GlobalAlertDialog.this, index);
                        }
                    }
                });
            }
        }
        //隐藏未使用的按钮
        for (int i = mBtnTextList.size(); i < mButtons.length; i++){
            ((View)mButtons[i].getParent()).setVisibility(View.GONE);
        }
        mContentMsgView.setText(mMsg);
        // An empty or null title hides the title view, so the message sits at the top.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitle);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick(DialogFragment dialog, int which);
    }
}

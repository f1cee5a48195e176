/*
 * Runs the content-only variant of the add-word dialog: a transparent full-screen window, one text
 * field with a live counter against 60, and confirm and close buttons. bindDialog sets up the
 * window, then finds and wires the views, then focuses the input. The text watcher keeps confirm
 * enabled only for a length from 1 to 60 and marks the counter and line as selected past 60.
 * Confirm posts the trimmed text as an IMAddCustomWordEvent and closes the dialog. Taps around the
 * card go to the dialog's onOutsideClicked.
 */
package com.didi.beatles.im.views.dialog.addWord;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import resource.ResourceUtil;

import com.didi.beatles.im.event.IMAddCustomWordEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.utils.DisplayUtil;
import com.didi.beatles.im.utils.LayoutDirectionUtil;
import com.didi.beatles.im.utils.TextLengthUtil;
import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class GlobalWordPresenter implements AddWordPresenter {

    /**
     * Full-window root; a tap on it counts as a tap outside the card.
     */
    private View parentView;
    private View layoutView;
    private View confirmLine;
    private View closeView;
    private EditText contentEdit;
    private TextView wordCountView;
    private TextView confirmButton;

    private IMAddCommonWordDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.im_add_common_word_view_global_psg;
    }

    @Override
    public void bindDialog(IMAddCommonWordDialog dialog) {
        this.dialog = dialog;
        setupWindow();
        initViews();
        contentEdit.requestFocus();
    }

    /**
     * Nothing in this variant starts an activity for a result, so the body is empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Content must hold at least one non-whitespace character; the length limit is enforced only
     * through the confirm button's enabled state.
     */
    private boolean checkInput() {
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content) || TextUtils.getTrimmedLength(content) < 1) {
            dialog.showToast(ResourceUtil.getString(R.string.im_content_cant_null));
            return false;
        }
        return true;
    }

    private String buildCountText(int count) {
        StringBuilder sb = new StringBuilder();
        if (LayoutDirectionUtil.isRtl()) {
            sb.append(60);
            sb.append("/");
            sb.append(count);
        } else {
            sb.append(count);
            sb.append("/");
            sb.append(60);
        }
        return sb.toString();
    }

    private void initViews() {
        parentView = dialog.findViewById(R.id.im_add_common_word_parent);
        layoutView = dialog.findViewById(R.id.im_add_common_word_layout);
        confirmLine = dialog.findViewById(R.id.im_add_common_word_confirm_line);
        closeView = dialog.findViewById(R.id.im_add_common_word_confirm_close);
        contentEdit = dialog.findViewById(R.id.im_add_common_word_et);
        wordCountView = dialog.findViewById(R.id.im_word_count);
        wordCountView.setText(buildCountText(0));
        confirmButton = dialog.findViewById(R.id.im_add_common_word_confirm_btn);
        confirmButton.setBackground(DisplayUtil.getDrawable(dialog, ResourceUtil.getDrawableId(R.drawable.im_add_word_global_psg_confirm)));
        ColorStateList colorStateList = DisplayUtil.createColorStateList(
                ResourceUtil.getColor(R.color.im_add_common_word_enable_tv_color),
                ResourceUtil.getColor(R.color.im_add_common_word_no_enable_tv_color));
        confirmButton.setTextColor(colorStateList);

        // The watcher is attached before defaultContent is set, so the counter and the confirm
        // state reflect the preset text.
        bindTextWatcher();

        if (!TextUtils.isEmpty(dialog.defaultContent)) {
            contentEdit.setText(dialog.defaultContent);
            String str = contentEdit.getText().toString();
            contentEdit.setSelection(str.length());
        }

        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onOutsideClicked();
            }
        });

        layoutView.setClickable(true); // 内部不做任何响应

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    // checkInput has already rejected blank text, so getTrimmedContent is non-null
                    // here.
                    EventBus.getDefault().post(new IMAddCustomWordEvent(new IMAddCommonWordDialog.CustomWord(getTrimmedContent(), dialog.wordSource)));
                    dialog.finishDialog();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.finishDialog();
            }
        });
    }

    /**
     * No dim, a transparent background and a match-parent layout make parentView cover the whole
     * screen, so taps outside the card land on it.
     */
    private void setupWindow() {
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void bindTextWatcher() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No input filter caps the length here, so it can pass 60. At 61 the counter reads
                // "61/60", the counter and confirm line are marked selected, and confirm is
                // disabled; empty text also disables confirm.
                int length = TextUtils.isEmpty(s) ? 0 : TextLengthUtil.getLength(s.toString());
                wordCountView.setText(buildCountText(length));
                wordCountView.setSelected(length > 60);
                confirmLine.setSelected(length > 60);
                confirmButton.setEnabled(length > 0 && length <= 60);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 去掉字符串首尾的空格
     */
    private String trimText(String oldContent) {
        // Blank input yields null.
        if (TextUtils.isEmpty(oldContent)) {
            return null;
        }
        String content = oldContent.trim();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        return content;
    }

    private String getTrimmedContent() {
        return trimText(contentEdit.getText().toString());
    }


    @Override
    public void release() {

    }

}

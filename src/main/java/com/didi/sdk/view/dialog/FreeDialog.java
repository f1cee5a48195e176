/*
 * Builds a dialog fragment whose content is described by a parameter object that a Builder fills
 * in. Each Builder setter writes into one shared Params instance, and create wraps it in a
 * FreeDialogParam tied to the new dialog. Creating the view and handling onStart are both handed
 * to that FreeDialogParam. show fills in a default fragment tag when none is given.
 */
package com.didi.sdk.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.view.BaseDialogFragment;

/**
 * 任意组合的弹出窗。
 * <p>
 * 本组件使用方式：
 * <p>
 * <pre>
 * new FreeDialog.Builder(getActivity())
 *      .setTitle("标题")
 *      .create()
 *      .show(getSupportFragmentManager(), null);
 * </pre>
 */
public class FreeDialog extends BaseDialogFragment {
    /** 对话框参数 */
    private FreeDialogParam dialogParam;
    /**
     * This is the same Params instance the Builder filled in, kept next to the FreeDialogParam
     * that create built from it.
     */
    private FreeDialogParam.Params params;

    /**
     * A dialog made with this constructor has no dialogParam and closes itself; the fragment
     * manager uses it to rebuild a shown dialog. Instances are meant to come from Builder.create.
     */
    @Deprecated
    public FreeDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the theme applies to the
        // dialog window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed here, before the content view is returned, because all
        // title content comes from the custom view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A dialog restored after its activity is recreated has no parameters (they hold the
        // context and listeners), so it closes instead of crashing.
        if (dialogParam == null) {
            dismiss();
            return null;
        }
        return dialogParam.createView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialogParam != null) {
            dialogParam.onStart();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // A null or empty tag is replaced by a fixed default, so the fragment manager always gets
        // a non-empty tag.
        tag = TextUtils.isEmpty(tag) ? "__didi_FreeDialog" : tag;
        super.show(manager, tag);
    }

    public static class Builder {
        /**
         * All setters write into this single object, and every dialog from create shares it.
         */
        private FreeDialogParam.Params params = new FreeDialogParam.Params();

        public Builder(@NonNull Context context) {
            params.context = context;
        }

        /**
         * 设置置顶标题。
         */
        public Builder setTitle(CharSequence text) {
            FreeDialogParam.TextParam titleParam = getTitleParam();
            titleParam.text = text;
            return this;
        }

        /**
         * The title object is created lazily and then reused, so calling setTitle again only
         * overwrites its text.
         */
        private FreeDialogParam.TextParam getTitleParam() {
            if (params.title == null) {
                params.title = new FreeDialogParam.TextParam.TextParamBuilder().build();
            }
            return params.title;
        }

        /**
         * 设置置顶标题下方的说明文字。
         */
        public Builder setMessage(CharSequence text) {
            FreeDialogParam.TextParam messageParam = getMessageParam();
            messageParam.text = text;
            return this;
        }

        private FreeDialogParam.TextParam getMessageParam() {
            if (params.message == null) {
                params.message = new FreeDialogParam.TextParam.TextParamBuilder().build();
                // Centered gravity is applied only when the message object is first created.
                params.message.gravity = Gravity.CENTER;  // 内容文字默认居中
            }
            return params.message;
        }

        /**
         * 加按钮。
         */
        public Builder addButton(FreeDialogParam.ButtonParam buttonParam) {
            params.buttons.add(buttonParam);
            return this;
        }

        /**
         * 加文字按钮。
         */
        public Builder addTextButton(CharSequence text, boolean dismissOnClick, FreeDialogParam.ClickListener listener) {
            // For example, addTextButton("OK", true, l) builds a button with listener l that also
            // dismisses on click. With false, setDismissOnClick is skipped.
            FreeDialogParam.ButtonParam.ButtonParamBuilder builder = new FreeDialogParam.ButtonParam.ButtonParamBuilder(text).setClickListener(listener);
            if (dismissOnClick) {
                builder.setDismissOnClick();
            }
            FreeDialogParam.ButtonParam buttonParam = builder.build();
            addButton(buttonParam);
            return this;
        }

        /**
         * 设置items的排列是横向还是纵向。
         */
        public Builder setOrientation(FreeDialogParam.Orientation orientation) {
            params.orientation = orientation;
            return this;
        }

        /**
         * 设置是否可取消。
         */
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * 设置点击外部时是否关闭。
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            params.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Every call returns a new dialog, but all of them hold the same params. Builder calls
         * made after create therefore also change dialogs that were already created.
         */
        public FreeDialog create() {
            FreeDialog dialog = new FreeDialog();
            dialog.dialogParam = new FreeDialogParam(params, dialog);
            dialog.params = params;
            return dialog;
        }
    }
}

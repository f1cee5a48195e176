/*
 * A dialog with one wheel picker, a title, and confirm and cancel buttons, which reports through a
 * PickerListener. onCreate sets the dialog style, and onCreateView inflates the layout, binds the
 * wheel to the item list, selects the initial index and installs a back-key handler. Confirm
 * reports the wheel's selected index and cancel reports a cancel, each after a dismiss request
 * that only runs later on the main looper.
 */
package com.didi.sdk.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.wheel.Wheel;

import java.util.List;

/**
 * 简单的单轮选择弹窗
 * UI 对话框，显示选择器、标题、确认/取消按钮
 */
public class SimplePickerPopDialog extends BaseDialogFragment {

    /**
     * dismiss only posts the removal, so the wheel can still be read when its index is passed to
     * onConfirmed right after.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (listener != null) {
                listener.onConfirmed(pickerWheel.getSelectedIndex());
            }
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (listener != null) {
                listener.onCanceled();
            }
        }
    };

    private PickerListener listener;
    /**
     * When false, the back key is consumed and the dialog stays open; when true, back dismisses
     * it.
     */
    private boolean dismissOnBack;

    private int initialIndex;
    private List<String> items;
    private String titleText;

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView titleView;

    private Wheel pickerWheel;

    public interface PickerListener {

        void onConfirmed(int resultIndex);

        void onCanceled();

        void onSelectionChanged(int selectIndex);
    }

    /**
     * A listener of this sub-interface receives the wheel view with each selection change, in
     * place of the plain onSelectionChanged call.
     */
    public interface ItemSelectListener extends PickerListener {

        void onSelectionChangedWithView(View popView, int selectIndex);
    }

    public interface PickerMarker {

    }

    private void bindViews(View view) {
        confirmButton = view.findViewById(R.id.yes);
        cancelButton = view.findViewById(R.id.cancel);
        titleView = view.findViewById(R.id.title);
        pickerWheel = view.findViewById(R.id.simple_picker);
        confirmButton.setOnClickListener(confirmClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        pickerWheel.setData(items);
        pickerWheel.setOnItemSelectedListener(new Wheel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                if (listener != null) {
                    // The sub-interface is checked first because an ItemSelectListener is also a
                    // PickerListener; with the order reversed, the view-carrying callback would
                    // never run.
                    if (listener instanceof ItemSelectListener) {
                        ((ItemSelectListener) listener).onSelectionChangedWithView(pickerWheel, i);
                    } else if (listener instanceof PickerListener) {
                        listener.onSelectionChanged(i);
                    }
                }
            }
        });
        titleView.setText(titleText);
        // The initial index is applied after the data is set, since it refers to a position in
        // items.
        pickerWheel.setSelectedIndex(initialIndex);
        pickerWheel.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void setupKeyListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dismissOnBack) {
                        dismiss();
                    }
                    // Back is always reported as handled, so the dialog's own cancel-on-back never
                    // runs; other keys fall through.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.PopDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // With no dialog there is nothing to style, so no view is created.
        if (dialog == null) {
            return null;
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent; the dialog window hosts the returned view.
        View rootView = inflater.inflate(R.layout.simple_picker_pop, null);
        bindViews(rootView);
        setupKeyListener();
        return rootView;
    }

}

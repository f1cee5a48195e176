/*
 * Supplies an alert dialog whose content is a single button, labeled with text and wired to
 * clickListener.
 */
package com.didi.sdk.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;

public class LongPressDialog extends AlertDialogBase {

    private View contentView;
    private Button button;
    private View.OnClickListener clickListener;
    private String text;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        contentView = inflater.inflate(R.layout.view_long_press_dialog_btn, container);

        button = (Button) contentView.findViewById(R.id.button);
        // The text and listener fields are read once here, so the button keeps whatever values
        // they had when the content view was built.
        button.setText(text);
        button.setOnClickListener(clickListener);

        return contentView;
    }
}

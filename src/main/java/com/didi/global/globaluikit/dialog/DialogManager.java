/*
 * A single, process-wide stack of open alert dialog fragments. Pushing a dialog hides the one
 * under it by setting its window alpha to 0. Popping removes the top and sets the new top's alpha
 * back to 1, so only the top dialog is visible.
 */
package com.didi.global.globaluikit.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayDeque;

public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();
    // 栈的先进后出的特点决定了它能很好地完成对弹窗的管理
    private ArrayDeque<DialogFragment> fragmentStack;

    private DialogManager() {

    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void pushFragment(LEGOBaseAlertDialogFragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new ArrayDeque<>();
        }
        if (fragmentStack.size() > 0) {
            DialogFragment topFragment = fragmentStack.peek();
            if (topFragment != null) {
                Dialog dialog = topFragment.getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Hidden only by alpha, so the window still exists. A dialog not yet created
                    // is skipped and stays visible.
                    params.alpha = 0.0f;
                    window.setAttributes(params);
                }
            }
        }
        fragmentStack.push(fragment);
    }

    public void popFragment() {
        if (fragmentStack == null || fragmentStack.size() == 0) {
            return;
        }
        // Removes the top entry whichever dialog closed, so pops must match pushes in reverse
        // order.
        fragmentStack.pop();
        if (fragmentStack.size() > 0) {
            DialogFragment topFragment = fragmentStack.peek();
            if (topFragment != null) {
                Dialog dialog = topFragment.getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.alpha = 1.0f;
                    window.setAttributes(params);
                }
            }
        }
    }
}

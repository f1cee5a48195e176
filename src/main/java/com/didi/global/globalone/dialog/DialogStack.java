/*
 * A process-wide singleton that keeps shown dialog fragments on a stack so that only the top one
 * is visible. push makes the previous top window fully transparent, and pop sets the new top back
 * to full opacity. Dialogs underneath are hidden through window alpha, not dismissed, so they stay
 * attached and showing.
 */
package com.didi.global.globalone.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayDeque;

/**
 * 维护显示的dialog，来做一些效果
 */
public class DialogStack {

    private static final DialogStack INSTANCE = new DialogStack();

    private DialogStack(){

    }

    public static DialogStack getInstance(){
        return INSTANCE;
    }

    /**
     * Created on the first push; push and peek work at the head, so the fragment pushed last is
     * always the one on top.
     */
    private ArrayDeque<DialogFragment> fragments;

    public void push(GOBaseAlertDialogFragment fragment){
        if(fragments == null){
            fragments = new ArrayDeque<>();
        }

        //隐藏前面显示的dialog
        if(fragments.size() > 0){
            DialogFragment dialogFragment = fragments.peek();
            if(dialogFragment != null){
                Dialog oldDialog = dialogFragment.getDialog();
                if(oldDialog != null){
                    Window window = oldDialog.getWindow();
                    if(window != null){
                        WindowManager.LayoutParams lp = window.getAttributes();
                        // Alpha 0 makes the old window invisible while it stays attached, ready to
                        // be shown again by pop.
                        lp.alpha = 0.0f;
                        window.setAttributes(lp);
                    }
                }
            }
        }

        fragments.push(fragment);
    }

    public void pop(){
        // Popping an empty or never-used stack does nothing.
        if(fragments == null || fragments.size() == 0){
            return;
        }
        fragments.pop();
        if(fragments.size() > 0){
            DialogFragment dialogFragment = fragments.peek();
            if(dialogFragment != null){
                Dialog oldDialog = dialogFragment.getDialog();
                if(oldDialog != null){
                    Window window = oldDialog.getWindow();
                    if(window != null){
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.alpha = 1.0f;
                        window.setAttributes(lp);
                    }
                }
            }
        }
    }

}

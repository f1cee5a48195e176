/*
 * An alert dialog fragment whose content view the subclass builds. While it exists it stands on
 * DialogStack, so only the newest alert is visible: creating it hides the one below, and destroying
 * it shows that one again.
 */
package com.didi.global.globalone.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class GOBaseAlertDialogFragment extends GOBaseDialogFragment {

    protected abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogStack.getInstance().push(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogStack.getInstance().pop();
    }
}

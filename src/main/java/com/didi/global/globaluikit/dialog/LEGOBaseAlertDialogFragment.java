/*
 * An alert dialog fragment whose content view the subclass builds. While it exists it stands on
 * DialogManager, so only the newest alert is visible: creating it hides the one below, and destroying
 * it shows that one again.
 */
package com.didi.global.globaluikit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LEGOBaseAlertDialogFragment extends LEGOBaseDialogFragment {

    protected abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogManager.getInstance().pushFragment(this);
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
        DialogManager.getInstance().popFragment();
    }
}

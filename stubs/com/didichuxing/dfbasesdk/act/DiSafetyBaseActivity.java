/*
 * Stand-in for the base activity of the maker's face/OCR base SDK (dfbasesdk.act, absent): a
 * page reads its intent (handleIntent, parseIntent or readIntent: the names its pages use), takes
 * its theme (getStyleRes, getThemeRes or getTitleRes; 0 keeps the manifest's), names its layout
 * (getLayoutRes), which is set as its content on create, and then fills its views (initViews).
 * While it lives it is registered on the SDK's event bus (BusUtils), so its @Subscribe methods get
 * the events posted there. Back goes to onBackPressedHandled first.
 */
package com.didichuxing.dfbasesdk.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.dfbasesdk.utils.BusUtils;

public abstract class DiSafetyBaseActivity extends FragmentActivity {

    protected abstract int getLayoutRes();

    protected abstract void initViews();

    protected void handleIntent(Intent intent) {
    }

    protected void parseIntent(Intent intent) {
    }

    protected void readIntent(Intent intent) {
    }

    protected int getStyleRes() {
        return 0;
    }

    protected int getThemeRes() {
        return 0;
    }

    protected int getTitleRes() {
        return 0;
    }

    protected boolean needsToolbar() {
        return false;
    }

    protected boolean showTitleBar() {
        return false;
    }

    protected boolean hasTitleBar() {
        return false;
    }

    protected boolean onBackPressedHandled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getStyleRes() != 0 ? getStyleRes() : getThemeRes() != 0 ? getThemeRes() : getTitleRes();
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        handleIntent(intent);
        if (intent != null) {
            parseIntent(intent);
            readIntent(intent);
        }
        setContentView(getLayoutRes());
        BusUtils.register(this);
        initViews();
    }

    @Override
    public void onBackPressed() {
        if (!onBackPressedHandled()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        BusUtils.unregister(this);
        super.onDestroy();
    }
}

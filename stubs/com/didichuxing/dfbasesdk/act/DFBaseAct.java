/*
 * Stand-in for the base page of the maker's face/OCR base SDK (dfbasesdk.act, absent): a page
 * with an optional title bar (back icon, which closes the page, and title) above its own content,
 * and a progress dialog with the page's progress message. A page sets the back icon, says whether
 * it has a title bar and names its title, progress message and content layout.
 */
package com.didichuxing.dfbasesdk.act;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public abstract class DFBaseAct extends FragmentActivity {
    protected ImageView backIcon;
    protected TextView titleView;
    protected FrameLayout contentContainer;
    private ProgressDialog progressDialog;

    protected void setBackIconImage() {
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    protected int getTitleResId() {
        return 0;
    }

    protected int getProgressMsgResId() {
        return 0;
    }

    /** The page's own content; 0 for none. */
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (isTitleBarEnabled()) {
            LinearLayout bar = new LinearLayout(this);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            backIcon = new ImageView(this);
            backIcon.setOnClickListener(v -> onBackPressed());
            setBackIconImage();
            bar.addView(backIcon);
            titleView = new TextView(this);
            if (getTitleResId() != 0) {
                titleView.setText(getTitleResId());
            }
            bar.addView(titleView);
            root.addView(bar);
        }
        contentContainer = new FrameLayout(this);
        root.addView(contentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getLayoutRes() != 0) {
            LayoutInflater.from(this).inflate(getLayoutRes(), contentContainer, true);
        }
        setContentView(root);
    }

    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            if (getProgressMsgResId() != 0) {
                progressDialog.setMessage(getString(getProgressMsgResId()));
            }
        }
        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Shows an indeterminate, non-cancelable progress dialog with an optional logo during a challenge,
 * and keeps it on screen for at least a set time. create builds it, and setLogo or setLogoResId
 * must be called before the first show because onCreate reads them once. showDialog shows it and
 * records the start time, and dismiss waits out the rest of the minimum before closing. Both show
 * and dismiss act only while the activity's root view is shown.
 */
package com.brirara.threeds.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.concurrent.TimeUnit;

public class ChallengeProgressDialog extends ProgressDialog {

    private ProgressBar progressBar;
    private Activity activity;
    private long showTime;
    private long minDisplayMillis;
    private int logoResId;
    private Bitmap logo;

    private void applyCustomLogo() {
        findViewById(R.id.content_frame).setBackgroundColor(Color.WHITE);
        ((ImageView) findViewById(R.id.directory_server_logo)).setImageBitmap(logo);
    }

    void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    void showDialog() {
        Window window = activity.getWindow();
        View rootView = window.getDecorView().getRootView();
        if (rootView.isShown()) {
            // The start time is taken only when the dialog is really shown. If it never is,
            // showTime stays 0 and dismiss never waits.
            showTime = System.currentTimeMillis();
            show();
        }
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    private ChallengeProgressDialog(Activity activity, int minDisplaySeconds) {
        super(activity);
        minDisplayMillis = TimeUnit.SECONDS.toMillis(minDisplaySeconds);
        this.activity = activity;
    }

    static ChallengeProgressDialog create(Activity activity, int minDisplaySeconds) {
        ChallengeProgressDialog progressDialog = new ChallengeProgressDialog(activity, minDisplaySeconds);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    public void dismiss() {
        Window window = activity.getWindow();
        View rootView = window.getDecorView().getRootView();
        if (rootView.isShown()) {
            // For example, minDisplaySeconds 2 gives 2000 ms; if the dialog is shown at 10,000 and
            // dismissed at 11,500, the call sleeps 1,500 ms on the calling thread before closing.
            // An interrupt cuts the wait short, and the dialog closes anyway.
            if (minDisplayMillis > 0 && showTime + minDisplayMillis > System.currentTimeMillis()) {
                long sleepMillis = (showTime + minDisplayMillis) - System.currentTimeMillis();
                try {
                    TimeUnit.MILLISECONDS.sleep(sleepMillis);
                } catch (InterruptedException ignore) {
                }
            }
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_ds_progress_dialog);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        progressBar = (ProgressBar) findViewById(R.id.progress);

        // A bitmap logo wins over a resource ID, and either logo path also paints the content
        // frame white. With neither, no logo is set and the spinner is tinted white instead.
        if (logo == null && logoResId == 0) {
            progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
        if (logo != null) {
            applyCustomLogo();
        }
        if (logo == null && logoResId != 0) {
            findViewById(R.id.content_frame).setBackgroundColor(Color.WHITE);
            ((ImageView) findViewById(R.id.directory_server_logo)).setImageResource(logoResId);
        }
    }

}

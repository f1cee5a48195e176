/*
 * The page a capture business runs on: started for one business, it hands itself to it (the
 * business sets the guide and capture views as its content), passes the album's result on, and
 * ends the run when the user backs out (BACK) or the page goes away before the run ended (EXIT).
 */
package com.didi.safety.onesdk.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ErrorCode;

public class BusinessActivity extends FragmentActivity {
    private static BaseBusiness<?, ?> pending;
    private BaseBusiness<?, ?> business;

    /** Starts a run of this business on a new page. */
    public static void start(Context context, BaseBusiness<?, ?> business) {
        pending = business;
        Intent intent = new Intent(context, BusinessActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        business = pending;
        pending = null;
        if (business == null) {
            finish();
            return;
        }
        business.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (business != null) {
            business.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (business != null && !business.isFinished()) {
            business.exit(ErrorCode.BACK, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (business != null && !business.isFinished() && isFinishing()) {
            business.exit(ErrorCode.EXIT, null);
        }
        super.onDestroy();
    }
}

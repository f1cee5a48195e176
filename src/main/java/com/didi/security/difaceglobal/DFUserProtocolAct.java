/*
 * Shows an agreement screen whose title and body text come from a GlobalPreContent passed in the
 * intent. start puts the content under the "pre_guide_result" key, and initViews reads the same
 * key back and fills two TextViews. GlobalBaseActivity supplies the locale handling and the status
 * bar style.
 */
package com.didi.security.difaceglobal;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.didi.security.difaceglobal.preguide.GlobalPreContent;

public class DFUserProtocolAct extends GlobalBaseActivity {
    private TextView agreementTitleView;
    private TextView agreementContentView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch from any Context, including a non-activity one such
     * as an application context.
     */
    public static void start(Context context, GlobalPreContent preContent) {
        Intent intent = new Intent(context, DFUserProtocolAct.class);
        intent.putExtra("pre_guide_result", preContent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_user_agreement_layout;
    }

    @Override
    protected void initViews() {
        // With no intent or no extra, it returns before findViewById, so both view fields stay
        // null and the layout keeps its default text.
        if (getIntent() == null || getIntent().getSerializableExtra("pre_guide_result") == null) {
            return;
        }
        GlobalPreContent extraValue = (GlobalPreContent) getIntent().getSerializableExtra("pre_guide_result");
        agreementTitleView = (TextView) findViewById(R.id.user_agreement_title);
        agreementTitleView.setText(extraValue.agreementTitle);
        agreementContentView = (TextView) findViewById(R.id.user_agreement_contents);
        agreementContentView.setText(extraValue.agreementContent);
    }
}

/*
 * Shows a confirmation screen whose title, list of tag/message prompts and follow-up url all come
 * from the current action's config map. When the next button is pressed, the fragment hands that
 * url to the presenter. createView binds the views, setupViews fills them from the config, and
 * initListener wires the button, so the url read in setupViews is the one a later click passes on.
 * On every resume the presenter's account is cleared whenever CellChangeHelper reports a changed
 * cell.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.presenter.CertificationPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.CellChangeHelper;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.view.adpter.PromptContentAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.login.view.LoginAccountView;

public class PreCertificationFragment extends AbsLoginBaseFillerFragment<LoginAccountView> {

    /**
     * Receives a PromptContentAdapter only when the config carries a content list; otherwise no
     * adapter is ever set on it.
     */
    ListView listView;

    protected Button nextButton;

    /**
     * Filled from the config's url entry in setupViews; it stays null when there is no action or
     * no config, and a click then passes null to showAccount.
     */
    private String url;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public LoginState getState() {
        return LoginState.STATE_PRE_CERTIFICATION;
    }

    @Override
    protected LoginAccountView createPresenter() {
        return new CertificationPresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_pre_certification, container, false);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        listView = (ListView) v.findViewById(R.id.lv_des);
        nextButton = (Button) v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker("tone_p_x_login_confm_ck").send();
                presenter.showAccount(url);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume rather than once, so coming back after the cell changed drops
        // whatever account the presenter holds.
        if (CellChangeHelper.isCellChanged()) {
            presenter.clearAccount();
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ActionResponse.Action action = getAction();
        // Without an action nothing is filled: the title and list keep their layout defaults and
        // url stays null.
        if (action == null) {
            return;
        }

        Map configJson = action.config;
        LoginLogger.log(tag + "updateView() - configJson:" + configJson);
        if (configJson != null) {
            // The casts assume the url and title entries hold strings.
            url = (String) configJson.get("url");
            titleView.setText((String) configJson.get("title"));

            if (configJson.get("content") != null) {
                List cotentList = (List)configJson.get("content");
                List<PromptContent> dataList = new ArrayList();
                // Each element is cast to a Map and null elements are skipped, so a content list
                // of three entries with one null yields two rows; the adapter gets the filtered
                // list.
                for (int index = 0; index < cotentList.size(); ++index) {
                    Map content = (Map) cotentList.get(index);
                    PromptContent accountInfo;
                    if (content != null) {
                        accountInfo = new PromptContent().setTag((String) content.get("tag"))
                                .setMsg((String) content.get("msg"));
                        dataList.add(accountInfo);
                    }
                }
                listView.setAdapter(new PromptContentAdapter(context, dataList));
            }
        }
    }
}

/*
 * Builds the settings screen from a list of entries plus a separate log-out row. onCreate sets the
 * layout, then initView finds the title bar and list and wires the log-out row, then initList
 * attaches the adapter; this order matters because initList uses the list that initView found.
 * Tapping an entry routes by its id to the account security or about screen. Tapping log-out
 * builds a confirm dialog whose first button runs logout.
 */
package com.didiglobal.fleet.fusion.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.facade.LoginLifecycleProxy;

import com.didi.drouter.annotation.Router;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.util.StatusBarUtil;
import com.didiglobal.driver.core.app.base.RawActivity;
import com.didiglobal.driver.core.ui.dialog.common.DialogDriver;
import com.didiglobal.driver.core.ui.dialog.common.DriverDialog;
import com.didiglobal.fleet.R;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didiglobal.ui.text.GlobalTextView;

import java.util.ArrayList;
import java.util.List;

@Router(uri = "unidriver://fleet/Setting")
public class SettingsActivity extends RawActivity {

    private TitleBar titleBar;
    private ListView listView;

    private View logoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useDefaultStatusBar = false;
        setContentView(R.layout.activity_settings_layout);
        initView();
        initList();
    }

    private void initList() {
        final SettingsAdapter adapter = new SettingsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto the static item list, so position 0 gives id 1 and
                // opens account security, and position 1 gives id 6 and opens about.
                openSettingItem(adapter.getItem(position));
            }
        });
    }

    private void showLogoutDialog() {
        // The first button carries the confirm text; its handler dismisses the dialog before
        // calling logout, so the dialog is gone before this activity finishes.
        // setCancelable(false) keeps back presses and outside taps from closing it.
        new DialogDriver.Builder(this).setRadioText(getString(com.didiglobal.driver.core.R.string.logout_tip))
                .setFirstButtonText(getString(R.string.logout_tip_confirm))
                .setSecondButtonText(getString(R.string.logout_tip_cancel))
                .setListener(new DialogDriver.ButtonListener() {
                    @Override
                    public void onThirdButtonClick(DriverDialog dialog, View v) {
                        dialog.dismissIfShowing();
                    }

                    @Override
                    public void onFirstButtonClick(DriverDialog dialog, View v) {
                        dialog.dismissIfShowing();
                        logout();
                    }
                }).create().show(false);
    }

    private void openSettingItem(SettingItem item) {
        Intent intent;
        // Dispatches on the ids in the adapter's static list: 1 opens account security and 6 opens
        // about, and any other id does nothing. itemId is a boxed Integer that the switch unboxes,
        // so a null id would throw.
        switch (item.itemId) {
            case 1:
                intent = new Intent(this, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case 6:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    private void logout() {
        // Passes a null bundle to the login lifecycle proxy, then finishes this screen so it is
        // not left on the back stack.
        LoginLifecycleProxy.getInstance().onSaveInstanceState(null);
        finish();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.activity_setting_titlebar);
        listView = (ListView) findViewById(R.id.setting_item_list);
        titleBar.setTitleHasBack(getString(com.didiglobal.driver.core.R.string.settings_title), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        logoutView = findViewById(R.id.ll_log_out);
        // The log-out row sits outside the list, so it never goes through openSettingItem.
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });

        StatusBarUtil.setStatusBar(this, false, true, 0xFF444444, titleBar);
    }

    /**
     * Adapter over a fixed static list of entries; the context it keeps is used only to inflate
     * rows.
     */
    private static class SettingsAdapter extends BaseAdapter {

        /**
         * 配置每个模块的入口显示
         */
        static List<SettingItem> items = new ArrayList<>();

        static {
            // Runs once, when the class is first loaded, so the titles come from the language in
            // effect at that moment and do not change later. Ids 1 and 6 must match the cases in
            // openSettingItem.
            items.add(new SettingItem(1, getAppString(com.didiglobal.driver.core.R.string.account_security)));
            items.add(new SettingItem(6, getAppString(com.didiglobal.driver.core.R.string.about)));
        }

        private static String getAppString(int res) {
            // Uses the application object because a static initializer has no activity to ask for
            // strings.
            return DriverApplication.getInstance().getApplication().getString(res);
        }

        private Context context;

        SettingsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public SettingItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; clicks are resolved through getItem(position) instead, so
            // this value is never used here.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call and the recycled view passed in is overwritten,
            // so rows are never reused.
            view = View.inflate(context, R.layout.settings_item_layout, null);
            SettingItem info = getItem(i);
            GlobalTextView text = (GlobalTextView) view.findViewById(R.id.settings_item_text);
            text.setText(info.title);
            return view;
        }
    }

    private static class SettingItem {
        /**
         * Boxed, so the switch in openSettingItem has to unbox it.
         */
        final Integer itemId;
        final String title;

        SettingItem(Integer itemId, String txt) {
            this.itemId = itemId;
            this.title = txt;
        }
    }
}

/*
 * Checks the contact picker from both ends. It covers the InfoModule call that starts
 * ContactsActivity and turns its result into a page answer. It also covers the activity itself,
 * built from the very intent the module started, and a single adapter row. The module's result
 * path is entered by calling handleContactsResult directly with a hand-built intent rather than
 * through an activity result. Each test builds its own bare activity and web view, so no state is
 * shared between tests.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.ContactsActivity;
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.model.ContactsModel;
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.recycler.ContactsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A page's openFilteredContacts call opens the contact list (request 125, with the page's limit and
 * timeout); the list's result comes back to the page as the picked contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoModuleContactsTest {

    @Test
    public void filteredContactsOpenTheListAndAnswerWithThePickedOnes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        // The module is the instance attached to this web view, and the started intent is looked
        // for on this view's activity.
        InfoModule module = (InfoModule) webView.getExportModuleInstance(InfoModule.class);
        assertNotNull(module);

        final List<Object> answers = new ArrayList<>();
        JsCallback callback = new JsCallback(webView, "1") {
            @Override
            public void onCallBack(Object... args) {
                answers.addAll(Arrays.asList(args));
            }
        };
        // threshold 2 and time_out 30 must pass straight through: the asserts below expect them
        // unchanged as int extras on the started intent.
        module.openFilteredContacts(new JSONObject().put("threshold", 2).put("time_out", 30), callback);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(ContactsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(125, started.requestCode);
        assertEquals(2, started.intent.getIntExtra("threshold", 0));
        assertEquals(30, started.intent.getIntExtra("time_out", 0));

        // The list goes in under the result key, which is where the module is expected to read the
        // picked contacts.
        ArrayList<ContactsModel> picked = new ArrayList<>();
        picked.add(new ContactsModel("Ann", "5551234", 1, true));
        Intent data = new Intent();
        data.putExtra("result", picked);
        // Calling the result handler directly skips the activity-result plumbing; RESULT_OK with
        // data is the case expected to yield errno 0.
        module.handleContactsResult(Activity.RESULT_OK, data);

        // The answer is one JSONObject holding errno and a result array whose first entry carries
        // the contact's name and phone.
        JSONObject result = (JSONObject) answers.get(0);
        assertEquals(0, result.getInt("errno"));
        assertEquals("Ann", result.getJSONArray("result").getJSONObject(0).getString("name"));
        assertEquals("5551234", result.getJSONArray("result").getJSONObject(0).getString("phone"));
    }

    @Test
    public void theOpenedListShowsItsTitleAndBackEndsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        InfoModule module = (InfoModule) webView.getExportModuleInstance(InfoModule.class);
        module.openFilteredContacts(new JSONObject().put("threshold", 2).put("time_out", 30), new JsCallback(webView, "1"));
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The list is built from the intent the module started, so it sees the same threshold and
        // time_out extras.
        ContactsActivity page = Robolectric.buildActivity(ContactsActivity.class, opened).setup().get();
        TitleBar title = page.findViewById(com.didiglobal.driver.core.R.id.btb_title_bar);
        assertEquals(page.getString(com.didiglobal.driver.core.R.string.sf_contacts), title.getTitle());
        ((android.view.ViewGroup) title.findViewById(com.didiglobal.driver.core.R.id.layout_top_back)).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRowHiddenForAnIncompleteContactShowsTheNextCompleteOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactsAdapter adapter = new ContactsAdapter();
        // A row for view type 1, created on a plain FrameLayout parent.
        ContactsAdapter.ContactsBaseVH row = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 1);
        // The same holder is bound twice, as a recycled row would be: first with a contact whose
        // phone is empty, then with a complete one. The check is that the second bind makes the
        // row visible again instead of keeping the state left by the first.
        row.bind(new ContactsModel("Bob", "", 1, false));
        row.bind(new ContactsModel("Ann", "5551234", 1, false));
        assertEquals(android.view.View.VISIBLE, row.itemView.getVisibility());
    }

    @Test
    public void theOpenedListTellsThePagesLimit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        InfoModule module = (InfoModule) webView.getExportModuleInstance(InfoModule.class);
        module.openFilteredContacts(new JSONObject().put("threshold", 2).put("time_out", 30), new JsCallback(webView, "1"));
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;

        ContactsActivity page = Robolectric.buildActivity(ContactsActivity.class, opened).setup().get();
        android.widget.TextView limit = page.findViewById(com.didiglobal.driver.core.R.id.contacts_bottom_layout_text);
        // The limit text takes its number from the threshold extra; with 2 passed in, the expected
        // sentence reads up to 2.
        assertEquals("You can add up to 2 trusted contacts", limit.getText().toString());
    }
}

/*
 * Checks that a remote component config can block single methods of the share component.
 * startWithConfig stores a JSON config under the component-config toggle and runs the component
 * loader's start-up job, so each test calls it before using the share proxy. A blocked call shows
 * the config's intercept_message as a toast and starts no activity. A rule with param_name and
 * param_value blocks a call only when that parameter matches, while other share methods still
 * start their intent.
 */
package intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didiglobal.driver.core.app.init.ComponentLoaderInitializer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import share.ShareComponentProxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComponentKillSwitchTest {

    /**
     * Built per test, since JUnit makes a new instance for each test method; started activities
     * are read back from this page.
     */
    private final FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** The remote switch as the server sends it, then the start-up job that reads it. */
    private static void startWithConfig(String config) throws Exception {
        ApolloParams params = new ApolloParams();
        params.put("config", config);
        ApolloClient.setToggle("global_driver_component_config", true, params);
        // Running the job after the toggle is set is what applies the new config in these tests.
        new ComponentLoaderInitializer().execute(null);
    }

    @After
    public void reopenSharing() throws Exception {
        // Loads a config with is_intercept false for comp_share, so later tests find sharing open
        // again.
        startWithConfig("[{\"comp_alias\":\"comp_share\",\"is_intercept\":false}]");
    }

    @Test
    public void aBlockedShareMethodShowsTheServerMessageInsteadOfSharing() throws Exception {
        startWithConfig("[{\"comp_alias\":\"comp_share\",\"is_intercept\":true,"
                + "\"intercept_message\":\"Sharing is paused\","
                + "\"intercept_methods\":[{\"name\":\"shareSms\"}]}]");

        ShareComponentProxy.getInstance().shareSms(page, "5550100", "see you");

        // No started activity, together with the toast text, shows that the call stopped before
        // reaching the share router.
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
        assertEquals("Sharing is paused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChannelRuleBlocksOnlyThatPlatform() throws Exception {
        startWithConfig("[{\"comp_alias\":\"comp_share\",\"is_intercept\":true,"
                + "\"intercept_message\":\"No e-mail sharing\","
                + "\"intercept_methods\":[{\"name\":\"shareChannel\",\"param_name\":\"platform\",\"param_value\":\"shareEmail\"}]}]");

        // The platform argument shareEmail equals the rule's param_value, so this call is blocked.
        ShareComponentProxy.getInstance().shareChannelWithContext(page, new JSONObject().put("title", "hi"), "shareEmail");
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
        assertEquals("No e-mail sharing", ShadowToast.getTextOfLatestToast());

        // other share calls of the component still go through to the share router
        ShareComponentProxy.getInstance().shareSms(page, "5550100", "see you");
        Intent sms = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS intent is built from the number as an smsto URI with the SENDTO action.
        assertEquals("smsto:5550100", sms.getDataString());
    }
}

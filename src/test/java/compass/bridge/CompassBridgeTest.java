/*
 * Saves a personal-data suffix model through CompassBridge, parsed from JSON with Gson, and looks
 * it up by the type "pii" for two URLs. A lookup should return the model only for a URL matching
 * one of its listed uris, and after the type is removed it should return nothing. The test runs
 * under a plain Application, so the app's own start jobs do not run.
 */
package compass.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.didiglobal.domainservice.model.DomainSuffixModel;
import com.didiglobal.domainservice.model.PiiSuffixModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompassBridgeTest {

    @Test
    public void savedPersonalDataSuffixAnswersOnlyForItsUris() {
        Context context = RuntimeEnvironment.getApplication();
        CompassBridge bridge = new CompassBridge();
        PiiSuffixModel model = new Gson().fromJson(
                "{\"suffix\":\"-pii\",\"type\":\"pii\",\"uris\":[\"/passport/\"],\"timeout\":5}", PiiSuffixModel.class);

        assertTrue(bridge.saveDomainModel(context, model));

        // The login URL's path holds "/passport/", the one listed uri, so it matches.
        // "/order/list" does not, so that lookup gives null.
        DomainSuffixModel found = bridge.getDomainModel(context, "pii", "https://api.example/passport/login");
        assertEquals("-pii", found.getSuffix());
        assertNull(bridge.getDomainModel(context, "pii", "https://api.example/order/list"));

        bridge.removeDomainModel(context, "pii");
        assertNull(bridge.getDomainModel(context, "pii", "https://api.example/passport/login"));
    }
}

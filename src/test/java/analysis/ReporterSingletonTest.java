/*
 * Checks under Robolectric that ReporterSingleton.reportError sends its error event with the level
 * the caller put in ReportParams, and that the ReportParams keeps that level afterwards.
 */
package analysis;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReporterSingletonTest {

    /**
     * Scans Omega's recent events newest first and returns the latest one with this id, or null
     * when none matches; a null makes the assertion fail with a NullPointerException on get.
     */
    private static Map<String, Object> last(String eventId) {
        List<Map<String, Object>> events = Omega.recentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (eventId.equals(events.get(i).get("eventId"))) {
                return events.get(i);
            }
        }
        return null;
    }

    @Test
    public void anErrorCarriesTheCallersLevelAndLeavesItsParamsAlone() {
        ReportParams params = new ReportParams("ttsPlayErr", null, null, 300);

        ReporterSingleton.getInstance().reportError(params, null, null);

        assertEquals(300, last("ibt_dri_common_err_msg_bt").get("ft_level"));
        assertEquals(300, params.toMap().get("ft_level"));
    }
}

/*
 * Gets IConsumeService from UrlRouter and checks what it hands out and how it treats contexts. A
 * CsBaseActivity counts as a module context, and a loading indicator is added to it and removed
 * again. The application context is not a module context, and its loading calls must return
 * without throwing.
 */
package consume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.robolectric.RuntimeEnvironment;

import com.didi.consume.base.CsBaseActivity;
import com.didi.consume.orderdetail.view.CsTopupOrderDetailActivity;
import com.didi.payment.base.service.IConsumeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsumeServiceImplTest {

    /** A consume page whose loading view sits on its content frame. */
    public static class TopUpPage extends CsBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Attaching the loading view to android.R.id.content is what lets indicator() find it
            // under the content frame.
            initProgressDialog(this, android.R.id.content);
        }
    }

    /**
     * JUnit creates a new instance for each test, so each test does its own lookup.
     */
    private final IConsumeService service = UrlRouter.build(IConsumeService.class).getService();

    /**
     * Looks up the indicator by its tag under the content frame. It returns null once the
     * indicator has been removed.
     */
    private ProgressBar indicator(CsBaseActivity page) {
        ViewGroup content = page.findViewById(android.R.id.content);
        return content.findViewWithTag("global_loading_indicator");
    }

    @Test
    public void routerHandsOutTheModuleServiceAndItDrivesAConsumePagesLoading() {
        assertNotNull(service);
        assertEquals(CsTopupOrderDetailActivity.class, service.getTopUpDetailActivity());
        TopUpPage page = Robolectric.buildActivity(TopUpPage.class).setup().get();
        assertTrue(service.isModuleContext(page));

        service.showLoading(page);
        assertNotNull(indicator(page));
        service.hideLoading(page);
        assertNull(indicator(page));
    }

    @Test
    public void anotherContextIsNoModuleContextAndItsLoadingCallsAreDropped() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertFalse(service.isModuleContext(app));
        // There is no assertion here: the test passes as long as neither call throws for a
        // non-module context.
        service.showLoading(app);
        service.hideLoading(app);
    }
}

package membership2;

import static org.junit.Assert.assertTrue;

import com.didi.global.fintech.membership.spi.MembershipProcessorImpl;
import com.didi.membershiplogin.membership_user.ThemeType;
import com.didi.payment.base.impl.MembershipServiceImpl;
import com.didi.payment.diff_driver.DriverMmbInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MembershipFacadeTest {

    @Test
    public void afterTheWalletStartsMembershipTheFacadeHandsOutTheRegisteredServices() {
        // as WalletComponent.initSDK does at wallet start
        MembershipFacade.INSTANCE.init(RuntimeEnvironment.getApplication(), ThemeType.THEME_GLOBAL_DRIVER, new DriverMmbInitConfig());

        assertTrue(MembershipFacade.INSTANCE.getMembershipService() instanceof MembershipProcessorImpl);
        assertTrue(MembershipFacade.INSTANCE.getKycCenter() instanceof MembershipServiceImpl);
    }
}

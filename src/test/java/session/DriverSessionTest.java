package session;

import static org.junit.Assert.assertEquals;

import com.didiglobal.driver.order.model.NOrderInfo;

import java.lang.reflect.Method;

import order.OrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DriverSessionTest {

    private static void setCurrentOrder(NOrderInfo order) throws Exception {
        Method set = OrderCache.class.getDeclaredMethod("setCurrentOrder", NOrderInfo.class);
        set.setAccessible(true);
        set.invoke(OrderCache.getInstance(), order);
    }

    @After
    public void clearOrder() throws Exception {
        setCurrentOrder(null);
    }

    @Test
    public void orderValuesComeFromTheCurrentOrder() throws Exception {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "oid-7";
        order.mStatus = 4;
        order.business_id = 260;
        order.business_mode = 6;
        setCurrentOrder(order);

        DriverSession session = DriverSession.getInstance();
        assertEquals("oid-7", session.getOrderId());
        assertEquals(4, session.getOrderStage());
        assertEquals(6, session.getMode());
        assertEquals(260, session.getProductId());
        assertEquals("260", session.getBizId());
    }

    @Test
    public void noOrderGivesEmptyIdsAndZeroes() {
        DriverSession session = DriverSession.getInstance();
        assertEquals("", session.getOrderId());
        assertEquals("", session.getBizId());
        assertEquals(0, session.getOrderStage());
        assertEquals(0, session.getMode());
    }
}

/*
 * Seeds two remote toggles through ApolloClient.setToggle with the same parameters: the first
 * enabled and the food key disabled. It then builds SensorCarToggleHelper once per mode, and the
 * false flag follows the first key. allow() and isToggleEnable() track the toggle state, and the
 * threshold lands in a static field.
 */
package com.example.compapollovisitor.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SensorCarToggleHelperTest {
    @Test
    public void readsItsRemoteSwitchAndThresholdByOrigin() {
        ApolloParams params = new ApolloParams();
        params.put("enable", 1);
        params.put("speed_threshold", 36);
        ApolloClient.setToggle("global_driver_heading_2508_ab", true, params);
        ApolloClient.setToggle("global_driver_heading_food_2601_ab", false, params);

        SensorCarToggleHelper car = new SensorCarToggleHelper(false);
        assertTrue(car.allow());
        assertTrue(car.isToggleEnable());
        // The threshold is not stored as read: the parameter holds 36 but the field must read 10.
        // Being static, the field is shared by every instance.
        assertEquals(10f, SensorCarToggleHelper.speedThreshold, 0.001f);

        // the food-delivery key is off, so its parameters are never read
        SensorCarToggleHelper food = new SensorCarToggleHelper(true);
        assertFalse(food.allow());
        assertFalse(food.isToggleEnable());
    }
}

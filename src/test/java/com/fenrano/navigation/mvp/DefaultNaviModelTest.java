/*
 * The navigation model's request rules with no planned route and no engine matching: route
 * switches, polls and the passenger sync are not sent, and the caller hears nothing.
 */
package com.fenrano.navigation.mvp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.api.core.INaviPlannerInner;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.ctx.NaviContextImpl;
import com.fenrano.navigation.engine.NaviEngineFactory;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import nav.route.RouteProgressState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Builds a real DefaultNaviModel from a context that holds only a trip id, an empty
 * RouteProgressState and an engine from NaviEngineFactory. It then calls the model's request
 * methods with callbacks that record every invocation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultNaviModelTest {

    @Test
    public void nothingIsSentWithoutRouteOrMatch() {
        NaviContextImpl context = new NaviContextImpl(null, null, null, null, "trip-1");
        DefaultNaviModel model = new DefaultNaviModel(context, new RouteProgressState(),
                NaviEngineFactory.createNaviEngine(context));
        final List<String> heard = new ArrayList<>();
        // Declared as INaviPlanner.Callback but built as the inner planner's callback, so
        // moveSelectRoute and pollMultiRoute receive a type that can report begin and finish; each
        // writes a marker to heard.
        INaviPlanner.Callback planner = new INaviPlannerInner.Callback() {
            @Override
            public void onFinish(INaviPlannerInner.INaviRequest request, INaviPlannerInner.INaviResponse response) {
                heard.add("finish");
            }

            @Override
            public void onBegin(int type) {
                heard.add("begin");
            }
        };
        // Begin and finish both record "traffic", so any traffic callback at all would make the
        // list non-empty.
        INaviTrafficUpdater.Callback traffic = new INaviTrafficUpdater.Callback() {
            @Override
            public void onBegin() {
                heard.add("traffic");
            }

            @Override
            public void onFinish(INaviTrafficUpdater.ITrafficResponse response) {
                heard.add("traffic");
            }
        };

        model.moveSelectRoute(BigInteger.ONE, BigInteger.TEN, null, planner);
        model.pollMultiRoute(planner);
        model.pollTraffic(traffic);
        model.clickSelectRoute(BigInteger.ONE, BigInteger.TEN, traffic);
        model.destroy();

        // An empty list means none of the four calls, nor destroy, invoked begin or finish on
        // either callback.
        assertEquals(0, heard.size());
    }
}
